/*
 * Converts SOAP base64Binary values to and from byte arrays for ksoap2, registered under the SOAP
 * encoding namespace.
 */
package app.listeners;

import android.util.Base64;

import java.io.IOException;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public final class Base64BinaryMarshal implements Marshal {

   public static final Class byteArrayClass;

   @Override
   public final void register(SoapSerializationEnvelope cm) {
      cm.addMapping("http://schemas.xmlsoap.org/soap/encoding/", "base64Binary", byteArrayClass, this);
   }

   @Override
   public final Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
         throws IOException, XmlPullParserException {

      return Base64.decode(parser.nextText(), 0);
   }

   @Override
   public final void writeInstance(XmlSerializer writer, Object obj) throws IOException {
      // DEFAULT flags wrap the encoded output with line breaks, so they are stripped to write one
      // unbroken text value.
      writer.text(Base64.encodeToString((byte[]) obj, 0).replace("\n", "").replace("\r", "").trim());
   }

   static {
      // The class of a zero-length byte array is byte[].class, which becomes the Java type in the
      // mapping.
      byte length = 0;
      byte[] empty = new byte[length];
      byteArrayClass = empty.getClass();
   }
}
