package com.privenex.opened.logic.actions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.net.Uri;

import com.privenex.opened.App;
import com.privenex.opened.AppTestCase;
import com.privenex.opened.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import stubs.smtp.LocalMailServer;

public class EmailTest extends AppTestCase {
    LocalMailServer server;

    @Before
    public void startServer() throws Exception {
        // The server accepts only this account with this token.
        server = new LocalMailServer("me@gmail.com", "token-1");
        System.setProperty("opened.smtp.host", "127.0.0.1");
        // start() returns the port the server listens on.
        System.setProperty("opened.smtp.port", String.valueOf(server.start()));
        App.getPrefs().setSenderAccount("me@gmail.com");
        App.getPrefs().setSenderOAuthToken("token-1");
        App.getPrefs().setRecipientEmail("owner@example.com");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    MimeMessage only() throws Exception {
        List<LocalMailServer.Received> received = server.getReceived();
        // Fails unless exactly one message arrived, then parses its raw bytes with a default
        // JavaMail session.
        assertEquals(1, received.size());
        return new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(received.get(0).data));
    }

    @Test
    public void textMailGoesFromTheAccountToTheRecipient() throws Exception {
        MessageActions.sendEmail(app(), null);
        MimeMessage message = only();
        // from and to are the envelope addresses the server recorded.
        assertEquals("me@gmail.com", server.getReceived().get(0).from);
        assertEquals("owner@example.com", server.getReceived().get(0).to);
        assertEquals(app().getString(R.string.uiSettings_action_defaultMsgSubject), message.getSubject());
        // Trimmed, because the body text may end with line breaks.
        assertEquals(app().getString(R.string.uiSettings_action_defaultMsgBody), message.getContent().toString().trim());
    }

    @Test
    public void photoTravelsAsAnInlineImagePart() throws Exception {
        File photo = new File(app().getFilesDir(), "alarm_7.jpg");
        // The bytes are written as is and must come back identical after the attachment is encoded
        // and decoded.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 0, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), bytes);
        MessageActions.sendEmail(app(), Uri.fromFile(photo));

        // With a photo the content is multipart, and part 0 is the image.
        Part image = ((Multipart) only().getContent()).getBodyPart(0);
        assertEquals("alarm_7.jpg", image.getFileName());
        assertEquals(Part.INLINE, image.getDisposition());
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        try (InputStream in = image.getInputStream()) {
            in.transferTo(content);
        }
        assertArrayEquals(bytes, content.toByteArray());
    }

    @Test
    public void aWrongTokenIsRefusedAndNothingIsDelivered() throws Exception {
        // A token other than the server's is refused; sendEmail returns without throwing, and the
        // server records nothing.
        App.getPrefs().setSenderOAuthToken("stale");
        MessageActions.sendEmail(app(), null);
        assertTrue(server.getReceived().isEmpty());
    }

    @Test
    public void revokingInvalidatesAndForgetsTheToken() throws Exception {
        Account account = new Account("me@gmail.com", "com.google");
        AccountManager accounts = AccountManager.get(app());
        shadowOf(accounts).addAccount(account);
        // The token is stored under this account and scope. Revoking must remove it from
        // AccountManager and leave the preference token as an empty string.
        accounts.setAuthToken(account, "oauth2:https://mail.google.com/", "token-1");

        MessageActions.revokeAuthToken(app());
        assertNull(accounts.peekAuthToken(account, "oauth2:https://mail.google.com/"));
        assertEquals("", App.getPrefs().getSenderOAuthToken());
    }

    @Test
    public void aRecipientListReachesEveryone() throws Exception {
        // Comma-separated recipients without spaces: each one gets a separate delivery, in list
        // order.
        App.getPrefs().setRecipientEmail("a@example.com,b@example.com");
        MessageActions.sendEmail(app(), null);
        assertEquals(2, server.getReceived().size());
        assertEquals("a@example.com", server.getReceived().get(0).to);
        assertEquals("b@example.com", server.getReceived().get(1).to);
    }
}
