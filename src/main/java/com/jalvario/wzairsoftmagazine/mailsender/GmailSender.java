/*
 * sendMail builds a new mail session on each call, authenticates with the user and password given
 * to the constructor, and sends one UTF-8 text message. Any failure is thrown to the caller.
 */
package com.jalvario.wzairsoftmagazine.mailsender;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends a mail through the user's own account: SMTP with authentication as that user. The SMTP
 * server is the system properties mail.smtp.host and mail.smtp.port, the mail service's by
 * default.
 */
public class GmailSender {

	private final String user;
	private final String password;

	public GmailSender(String user, String password) {
		this.user = user;
		this.password = password;
	}

	/**
	 * Synchronized, so calls on one sender run one at a time.
	 */
	public synchronized void sendMail(String subject, String body, String from, String to) throws Exception {
		Properties props = new Properties();
		props.put("mail.transport.protocol", "smtp");
		props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.gmail.com"));
		props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "587"));
		props.put("mail.smtp.auth", "true");
		// Switches the plain connection to TLS before authenticating.
		props.put("mail.smtp.starttls.enable", "true");
		Session session = Session.getInstance(props, new javax.mail.Authenticator() {
			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(user, password);
			}
		});
		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(from));
		// Accepts a comma-separated list of addresses; a malformed one throws before anything is
		// sent.
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
		message.setSubject(subject, "UTF-8");
		message.setText(body, "UTF-8");
		// Opens the connection, sends the message and closes the connection in one call.
		Transport.send(message);
	}
}
