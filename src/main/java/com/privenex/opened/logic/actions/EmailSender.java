package com.privenex.opened.logic.actions;

import android.content.Context;
import android.net.Uri;

import b.a.e;
import b.b.b.g;
import b.b.b.p;
import b.b.b.r;
import b.b.b.t;
import b.b.c.a_2;
import b.b.o;
import b.b.q;
import b.b.y;

import com.c.b.b.h;
import com.c.b.c.c;
import com.privenex.taflib.util.FileNames;
import com.privenex.taflib.util.Logger;

import java.io.InputStream;
import java.util.Properties;

/**
 * Sends e-mails over SMTP.
 *
 */
public class EmailSender {

    String username;
    String password;
    Context context;
    private y session;

    String host = "";
    int port = 587;

    public EmailSender(Context context, String emailAddress, String password)
    {
        this.context = context;
        this.username = emailAddress;
        this.password = password;

        java.util.Properties props = new Properties();
        props.put("mail.smtp.starttls.enable", "true");
        props.put("mail.smtp.starttls.required", "true");
        props.put("mail.smtp.sasl.enable", "false");
        session = y.a(props);

        session.a(true);

    }

    private  r buildMessage(String subject, String body, String toEmail)
    {
        r message = null;
        try {
            message = new r(session);
            message.a(new g(username));


            message.d(subject);
            if (toEmail.indexOf(',') > 0)
                message.a(o.a, g.b(toEmail));
            else
                message.a(o.a, new g(toEmail));

        } catch (Exception e) {
            Logger.logException(e);
            message = null;
        }
        return  message;
    }


    public h connect() throws q {
        // SMTP info
        h transport = new h(session, null);
        transport.b(host, port, username, null);

        // encoded auth string
        byte[] encoded = c.a((String.format("", username, password)).getBytes());

        transport.a("" + new String(encoded), 235);

        return transport;
    }


    synchronized public void sendText(String subject, String body, String toEmail)
    {
        try {
            h transport = connect();

            r message = buildMessage(subject, body, toEmail);

            // Set the body
            message.a(new e(new a_2(body.getBytes(), "text/plain")));

            transport.a(message, message.h());

        } catch (Exception e) {
            Logger.logException(e);
        }

    }


    synchronized public void sendWithImage(String subject, String body, String toEmail, Uri imageUri)
    {
        try {
            h transport = connect();

            r message = buildMessage(subject, body, toEmail);

            b.b.r multipart = new t();

            p imageBody = new p();
            InputStream inputStream = context.getContentResolver().openInputStream(imageUri);
            a_2 ds = new a_2(inputStream, "image/*");
            e dataHandler = new e(ds);
            imageBody.a(dataHandler);
            imageBody.e(FileNames.getDisplayName(context, imageUri));
            imageBody.d("inline");
            imageBody.a("Content-ID", "<vogue>");
            multipart.a(imageBody);

            p htmlBody = new p();
            htmlBody.a((Object) "<img src=\"cid:vogue\">", "text/html");
            multipart.a(htmlBody);
            message.a(multipart);


            transport.a(message, message.h());

        } catch (Exception e) {
            Logger.logException(e);
        }

    }
}
