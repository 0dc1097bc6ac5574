/*
 * Value type pairing a simple property name with an optional namespace. construct and
 * withSimpleName return the shared EMPTY instance for empty input. For other input they intern the
 * name through NameInterner and build a new instance. equals, hashCode and toString all use both
 * name and namespace, and toString writes a namespace as "{ns}name".
 */
package app.json2;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.util.Objects;

import app.jsonref.SerializerRef;
import app.jsonutil.ClassUtil;

public final class PropertyName implements Serializable {
   public static final PropertyName EMPTY = new PropertyName("", (String)null);
   /**
    * new String("") gives a name object distinct from EMPTY's, yet equals still treats the two as
    * equal.
    */
   public static final PropertyName EMPTY_COPY = new PropertyName(new String(""), (String)null);
   public SerializerRef serializer;
   public final String name;
   public final String namespace;

   public PropertyName(String simpleName, String ns) {
      Annotation[] noAnnotations = ClassUtil.EMPTY_ANNOTATIONS;
      // A null name becomes "", so name is never null after construction.
      if (simpleName == null) {
         simpleName = "";
      }

      this.name = simpleName;
      this.namespace = ns;
   }

   public static PropertyName withSimpleName(final String simpleName) {
      // Ignores namespace: null or "" returns EMPTY, while "id" gives a new PropertyName("id",
      // null).
      return simpleName != null && !simpleName.isEmpty() ? new PropertyName(app.jsoncore.NameInterner.table.intern(simpleName), (String)null) : EMPTY;
   }

   public static PropertyName construct(String simpleName, String ns) {
      if (simpleName == null) {
         simpleName = "";
      }

      // Only a null namespace together with an empty name returns EMPTY; ("", "ns") still builds a
      // new instance.
      if (ns == null && simpleName.isEmpty()) {
         return EMPTY;
      } else {
         simpleName = app.jsoncore.NameInterner.table.intern(simpleName);
         return new PropertyName(simpleName, ns);
      }
   }

   public final boolean isEmpty() {
      return this.namespace == null && this.name.isEmpty();
   }

   @Override
   public final boolean equals(final Object o) {
      if (o == this) {
         return true;
      } else if (o == null) {
         return false;
      } else {
         // Requires exactly this class, then compares name and namespace with null-safe equality.
         if (o.getClass() == PropertyName.class) {
            PropertyName other = (PropertyName)o;
            String otherValue = other.name;
            String ownValue = this.name;
            if (ownValue == null) {
               if (otherValue != null) {
                  return false;
               }
            } else if (!ownValue.equals(otherValue)) {
               return false;
            }

            otherValue = other.namespace;
            ownValue = this.namespace;
            if (ownValue == null) {
               if (otherValue != null) {
                  return false;
               }
            } else if (!ownValue.equals(otherValue)) {
               return false;
            }

            return true;
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      int nameHash = Objects.hashCode(this.name);
      // Objects.hashCode(null) is 0, so a name hash of 5 with no namespace gives 5 * 31 + 0 = 155.
      return Objects.hashCode(this.namespace) + nameHash * 31;
   }

   @Override
   public final String toString() {
      String n = this.name;
      String ns = this.namespace;
      // Without a namespace the plain name is returned, e.g. "id"; with namespace "ns" the result
      // is "{ns}id".
      if (ns == null) {
         return n;
      } else {
         StringBuilder sb = new StringBuilder();
         sb.append("{");
         sb.append(ns);
         sb.append("}");
         sb.append(n);
         return sb.toString();
      }
   }
}
