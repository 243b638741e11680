/*
 * Drives the mail message API end to end from the command line. It opens one repository session
 * with a cleartext credential, then builds and sends a series of messages, each exercising one
 * body shape: no body, a single HTML body, multipart/alternative, multipart/parallel and
 * multipart/mixed. It ends with the one-call static send. Each message is a fresh IfsMessage bound
 * to the same session, filled through header and body setters and sent with send(). The session is
 * disconnected in the finally block, so every send must happen before that point.
 */
package oracle.ifs.adk.mail;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.Locale;

import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.CleartextCredential;
import oracle.ifs.common.ConnectOptions;
import oracle.ifs.common.IfsException;

public class IfsMailTest
{
   /**
    *@param args   The command line arguments
    */
   public static void main(String[] args)
   {
      // Declared outside the try so the finally block can see it; it stays null if connect throws,
      // which is why disconnect is guarded.
      LibrarySession session= null;

      try
      {
         // Set up a session.
         LibraryService service= new LibraryService();
         // The credential hands the user name and password to LibraryService.connect in clear
         // text.
         CleartextCredential me= new CleartextCredential("tuser51","<password>");
         ConnectOptions options= new ConnectOptions();

         // The connect options carry the JVM's default locale into the new session.
         options.setLocale(Locale.getDefault());

         session= service.connect(me,options);
         // The directory user is reused below, as the Sender header and as the last constructor
         // argument for the mixed message.
         DirectoryUser user= session.getDirectoryUser();
         // No body is set on this first message, so only headers and subject go out.
         IfsMessage msg= new IfsMessage(session);

         // Mail with no body.

         msg.setToHeader(new String[]{"tuser51@mail.example"});
         msg.setFromHeader("tuser99@mail.example");
         msg.setSubject("iFS Email API: Mail w/o body");
         msg.send();

         // Mail with an html body and several "cc" recipients.

	   msg= new IfsMessage(session);
         msg.setCcHeader(new String[]{"guest@mail.example","tuser51@mail.example"});

         // Set both the From and the Sender headers.
         msg.setFromHeader("tuser99@mail.example");
         msg.setSenderHeader(user);
	   // Without this content type the string body would not be marked as HTML.
	   msg.setContentType("text/html");
         msg.setSubject("iFS Email API: Mail with html body and multiple recipients");
         msg.setBody("<HTML><BODY>Hello there! This is a simple html body.</BODY></HTML>");
         msg.send();
         msg.send();

         //***************************************************************************************************
         // multipart/alternative message
         //***************************************************************************************************
         msg= new IfsMessage(session);
         msg.setFromHeader("tuser99@mail.example");
         msg.setToHeader(new String[]{"guest@mail.example","tuser51@mail.example"});
         msg.setCcHeader(new String[]{"guest@mail.example","tuser51@mail.example","tuser52@mail.example","tuser53@mail.example"});
         msg.setBccHeader(new String[]{"guest@mail.example","tuser51@mail.example","tuser52@mail.example","tuser53@mail.example"});
         msg.setSubject("iFS Email API: Mail with multipart/alternative body");

         // The parts are the same text as plain and as HTML, so a reader shows one alternative
         // rather than both.
         IfsMessage.MimeBodyPart[] bodies= new IfsMessage.MimeBodyPart[2];

         bodies[0]= new IfsMessage.MimeBodyPart("Hello, this is a plain text.","text/plain",null);
         bodies[1]= new IfsMessage.MimeBodyPart("<html><body><H2>Hello, this is a html text.</H2></body></html>","text/html",null);
         msg.setAlternativeBodies(bodies);

         msg.send();

         //***************************************************************************************************
         // multipart/parallel messages
         //***************************************************************************************************
         msg= new IfsMessage(session);
         msg.setFromHeader("tuser99@mail.example");
         msg.setToHeader("guest@mail.example");
         msg.setCcHeader("tuser51@mail.example");

         bodies= new IfsMessage.MimeBodyPart[3];

         String text= "This is plain text again.";
         // getBytes() uses the platform default charset; these bytes are reused for the mixed
         // message's first part.
         byte[] textBytes= text.getBytes();

         // Body parts can be built from a byte stream, a character reader or a string; the third
         // argument names a charset, or null where none is given.
         bodies[0]= new IfsMessage.MimeBodyPart(new ByteArrayInputStream(textBytes),"text/plain",null);
         bodies[1]= new IfsMessage.MimeBodyPart(new StringReader("<html><body><H3>This is a html text.</H3></body></html>"),"text/html","us-ascii");
         bodies[2]= new IfsMessage.MimeBodyPart("<html><body><B><I>Hello, this is an another html text.</I></B></body></html>","text/html","iso8859-1");
         msg.setParallelBodies(bodies);

         msg.send();

         //***************************************************************************************************
         // multipart/mixed message
         //***************************************************************************************************
         msg= new IfsMessage(session,null,null,user);
         msg.setFromHeader("tuser99@mail.example");
         msg.setToHeader("guest@mail.example");
         msg.setCcHeader("tuser51@mail.example");
         msg.setSubject("iFS Email API: Mail with multipart/mixed bodies");

         bodies= new IfsMessage.MimeBodyPart[4];

         bodies[0]= new IfsMessage.MimeBodyPart(new ByteArrayInputStream(textBytes),"text/plain",null);
         bodies[1]= new IfsMessage.MimeBodyPart("<html><body><B>This is a html text.</B></body></html>","text/html","us-ascii");
         bodies[2]= new IfsMessage.MimeBodyPart("<html><body><H1>Hello, this is an another html text.</H1></body></html>","text/html","iso8859-1");
         bodies[3]= new IfsMessage.MimeBodyPart("<html><body><I>Hello, this is the third html text.</I></body></html>","text/html","ISO8859-2");
         // Four parts go into one multipart/mixed body, the HTML ones labelled with different
         // charsets.
         msg.setMixedBodies(bodies);

         msg.send();

         // A message can also be sent in a single call with IfsMessage.sendMessage().

         IfsMessage.sendMessage(session,new String[]{ "tuser51@mail.example" },null,null,"iFS Email API: Testing sendMessage method","Hello this is a test");
      }
      catch (IfsException e)
      {
         // An IfsException from connect or any send skips every later send; the trace is printed
         // and control passes to finally.
         e.printStackTrace();
      }
      finally
      {
         // The session is disconnected on either path.
         if (session != null)
         {
            try
            {
               session.disconnect();
            }
            catch (IfsException e)
            {
               // A failing disconnect is only printed, not rethrown, so main still returns
               // normally.
               e.printStackTrace();
            }
         }
      }
   }
}
