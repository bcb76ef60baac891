package com.privenex.opened.logic.actions;

import android.content.Context;
import android.net.Uri;

import com.sun.mail.smtp.SMTPTransport;
import com.sun.mail.util.BASE64EncoderStream;
import com.privenex.taflib.util.FileNames;
import com.privenex.taflib.util.Logger;

import java.io.InputStream;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

/**
 * Sends e-mails over SMTP.
 *
 */
public class EmailSender {

    String username;
    String password;
    Context context;
    private Session session;

    // The sender account's mail server; the system properties opened.smtp.host and
    // opened.smtp.port point it elsewhere.
    String host = System.getProperty("opened.smtp.host", "smtp.gmail.com");
    int port = Integer.getInteger("opened.smtp.port", 587);

    public EmailSender(Context context, String emailAddress, String password)
    {
        this.context = context;
        this.username = emailAddress;
        this.password = password;

        Properties props = new Properties();
        props.put("mail.smtp.starttls.enable", "true");
        props.put("mail.smtp.starttls.required", "true");
        props.put("mail.smtp.sasl.enable", "false");
        session = Session.getInstance(props);

        session.setDebug(true);

    }

    private  MimeMessage buildMessage(String subject, String body, String toEmail)
    {
        MimeMessage message = null;
        try {
            message = new MimeMessage(session);
            message.setFrom(new InternetAddress(username));


            message.setSubject(subject);
            if (toEmail.indexOf(',') > 0)
                message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(toEmail));
            else
                message.setRecipient(Message.RecipientType.TO, new InternetAddress(toEmail));

        } catch (Exception e) {
            Logger.logException(e);
            message = null;
        }
        return  message;
    }


    public SMTPTransport connect() throws MessagingException {
        // SMTP info
        SMTPTransport transport = new SMTPTransport(session, null);
        transport.connect(host, port, username, null);

        // encoded auth string
        byte[] encoded = BASE64EncoderStream.encode((String.format("user=%s\u0001auth=Bearer %s\u0001\u0001", username, password)).getBytes());

        transport.issueCommand("AUTH XOAUTH2 " + new String(encoded), 235);

        return transport;
    }


    synchronized public void sendText(String subject, String body, String toEmail)
    {
        try (SMTPTransport transport = connect()) {
            MimeMessage message = buildMessage(subject, body, toEmail);

            // Set the body
            message.setDataHandler(new DataHandler(new ByteArrayDataSource(body.getBytes(), "text/plain")));

            transport.sendMessage(message, message.getAllRecipients());

        } catch (Exception e) {
            Logger.logException(e);
        }

    }


    synchronized public void sendWithImage(String subject, String body, String toEmail, Uri imageUri)
    {
        try (SMTPTransport transport = connect();
             InputStream inputStream = context.getContentResolver().openInputStream(imageUri)) {
            MimeMessage message = buildMessage(subject, body, toEmail);

            Multipart multipart = new MimeMultipart();

            MimeBodyPart imageBody = new MimeBodyPart();
            ByteArrayDataSource ds = new ByteArrayDataSource(inputStream, "image/*");
            DataHandler dataHandler = new DataHandler(ds);
            imageBody.setDataHandler(dataHandler);
            imageBody.setFileName(FileNames.getDisplayName(context, imageUri));
            imageBody.setDisposition("inline");
            imageBody.setHeader("Content-ID", "<vogue>");
            multipart.addBodyPart(imageBody);

            MimeBodyPart htmlBody = new MimeBodyPart();
            htmlBody.setContent("<img src=\"cid:vogue\">", "text/html");
            multipart.addBodyPart(htmlBody);

            MimeBodyPart textBody = new MimeBodyPart();
            textBody.setText(body);
            multipart.addBodyPart(textBody);
            message.setContent(multipart);


            transport.sendMessage(message, message.getAllRecipients());

        } catch (Exception e) {
            Logger.logException(e);
        }

    }
}
