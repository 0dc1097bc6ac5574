/*
 * Reads and writes numeric SOAP values for ksoap2. The type given at construction picks both the
 * XSD name registered and the Java class produced: 0 is BigDecimal, 1 and 3 are double, 2 is
 * integer, and any other value is float. Writing always uses the value's string form.
 */
package app.listeners;

import java.io.IOException;
import java.math.BigDecimal;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public final class NumberMarshal implements Marshal {
   public final int type;

   public NumberMarshal(int type) {
      this.type = type;
   }

   @Override
   public final void register(SoapSerializationEnvelope cm) {
      switch (this.type) {
         case 0:
            cm.addMapping(cm.xsd, "BigDecimal", BigDecimal.class, this);
            return;
         case 1:
            cm.addMapping(cm.xsd, "double", Double.class, this);
            return;
         case 2:
            cm.addMapping(cm.xsd, "integer", Integer.class, this);
            return;
         case 3:
            cm.addMapping(cm.xsd, "double", Double.class, this);
            return;
         default:
            cm.addMapping(cm.xsd, "float", Float.class, this);
      }
   }

   @Override
   public final Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected) throws IOException, XmlPullParserException {
      switch (this.type) {
         case 0:
            // The text is parsed as a double before wrapping, so "12.50" gives
            // BigDecimal.valueOf(12.5), whose string form is 12.5.
            return BigDecimal.valueOf(Double.parseDouble(parser.nextText()));
         case 1:
            return Double.parseDouble(parser.nextText());
         case 2:
            // Only this path trims, because Integer.parseInt rejects surrounding whitespace while
            // the floating-point parsers ignore it. For example, " 42 " gives 42.
            return Integer.parseInt(parser.nextText().trim());
         case 3:
            return Double.parseDouble(parser.nextText());
         default:
            return Float.parseFloat(parser.nextText());
      }
   }

   @Override
   public final void writeInstance(XmlSerializer writer, Object obj) throws IOException {
      switch (this.type) {
         case 0:
            writer.text(((BigDecimal)obj).toString());
            return;
         case 1:
            writer.text(obj.toString());
            return;
         case 2:
            writer.text(obj.toString());
            return;
         case 3:
            writer.text(obj.toString());
            return;
         default:
            writer.text(obj.toString());
      }
   }
}
