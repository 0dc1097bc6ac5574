/*
 * Configuration object for the JSON mapper that carries an int feature mask and a default
 * ConfigBuilder. A static block builds one shared default builder from a root config and computes
 * the FeatureKey bits from FeatureMasks. The main constructor starts each instance from these
 * shared values, while the copy constructor keeps the base's builder and takes a new long mask and
 * int mask. isEnabled routes each feature by its index to the primary or secondary mix-in state.
 * findSerializer chooses a value handler: a standard one, a creator-based one for concrete
 * Collection or Map containers, or a setter-based fallback.
 */
package app.json2;

import java.util.Collection;
import java.util.Map;

import app.introspect.Creator;
import app.introspect.Handlers;
import app.introspect.PropertySetter;
import app.introspect.SearchableMapAdapter;
import app.introspect.SetterAccessor;
import app.introspect.ValueHandler;
import app.json.JsonConfig;
import app.jsoncore.ConfigBuilder;
import app.jsoncore.Defaults;
import app.jsoncore.InternalErrors;
import app.jsoncore.RootConfig;
import app.jsoncore.Visibility;
import app.jsonmapper.BaseConfig;
import app.jsonmapper.ConfigFactory;
import app.jsonmapper.ConfigFeature;
import app.jsonmapper.FeatureMasks;
import app.jsonmapper.Inclusion;
import app.jsonmapper.MixInHandler;
import app.jsonmapper.TypeResolver;
import app.jsonref.SerializerRef;
import app.jsontype.ReferenceType;
import app.jsonutil.ClassIntrospector;
import app.jsonutil.ClassUtil;
import app.typeinfo.TypeHint;

public final class DeserializationConfigImpl extends BaseConfig {
   public static final ConfigBuilder DEFAULT_CONFIG;
   public static final int FEATURE_MASK_BITS;
   public final int featureMask;
   public final ConfigBuilder defaultConfig;

   static {
      ConfigBuilder standard = new ConfigBuilder();
      standard.visibility = Visibility.DEFAULT;
      standard.defaults = Defaults.DEFAULT;
      RootConfig w = com.fasterxml.jackson.core.r_2.W;
      // A null serializer stays null; otherwise it is wrapped in a SerializerRef.
      standard.serializer = w.serializer == null ? null : new SerializerRef(w.serializer);
      // Each mapper is applied to its matching source now, and the field stores the result.
      standard.keyMapper = w.keyMapper.apply(w.keySource);
      standard.valueMapper = w.valueMapper.apply(w.valueSource);
      standard.flag = w.flag;
      standard.handlerMapper = w.handlerMapper.apply(w.handlerSource);
      standard.extra = w.extra;
      DEFAULT_CONFIG = standard;
      FEATURE_MASK_BITS = FeatureMasks.bitsFor(FeatureKey.class);
   }

   public DeserializationConfigImpl(final ConfigFactory factory, final TypeHint type, final SearchableMapAdapter handlers, final ClassIntrospector creator, final TypeResolver subtypeResolver, final MixInHandler mixins) {
      super(factory, type, handlers, creator, subtypeResolver, mixins);
      this.featureMask = FEATURE_MASK_BITS;
      this.defaultConfig = DEFAULT_CONFIG;
   }

   /**
    * Shares the base's defaultConfig; newMask goes to the superclass, and featureMask replaces the
    * int mask.
    */
   public DeserializationConfigImpl(final DeserializationConfigImpl base, final long newMask, final int featureMask) {
      super(base, newMask);
      this.featureMask = featureMask;
      this.defaultConfig = base.defaultConfig;
   }

   @Override
   public final boolean isEnabled(final ConfigFeature feature) {
      MixInHandler mixins = this.mixInHandler;
      boolean enabled;
      // Index 0 reads the primary mix-in state and index 1 the secondary; any other index throws
      // RuntimeException.
      switch (feature.featureIndex()) {
         case 0:
            enabled = feature.enabledIn(mixins.primary);
            break;
         case 1:
            enabled = feature.enabledIn(mixins.secondary);
            break;
         default:
            int errorCode = InternalErrors.CODE;
            throw new RuntimeException("Internal error: this code path should never get executed");
      }

      return enabled;
   }

   @Override
   public final BaseConfig withFeatureMask(final long newMask) {
      // Returns a new instance instead of changing this one, and keeps the current int mask.
      return new DeserializationConfigImpl(this, newMask, this.featureMask);
   }

   // Returns a fresh copy of the default config, or null when there is none
   public final com.fasterxml.jackson.core.r_2 copyDefaultConfig() {
      ConfigBuilder c = this.defaultConfig;
      if (c != null) {
         ConfigBuilder copy = new ConfigBuilder();
         copy.visibility = Visibility.DEFAULT;
         copy.defaults = Defaults.DEFAULT;
         // The copy is shallow: the serializer and the mapper results are shared with the source
         // builder.
         copy.serializer = c.serializer;
         copy.visibility = c.visibility;
         copy.defaults = c.defaults;
         copy.inclusion = c.inclusion;
         copy.keyMapper = c.keyMapper;
         copy.valueMapper = c.valueMapper;
         copy.flag = c.flag;
         copy.handlerMapper = c.handlerMapper;
         copy.extra = c.extra;
         return copy;
      } else {
         return c;
      }
   }

   public final Inclusion getDefaultInclusion() {
      return Inclusion.DEFAULT;
   }

   public final ValueHandler findSerializer(final TypeKey key) {
      // Tries the standard handler first; a handler is built here only when that yields null.
      ValueHandler cq = Handlers.findStandard(this, key);
      if (cq == null) {
         boolean container = key.isContainer();
         Class cls = key.rawType;
         ValueHandler t;
         // Applies to a concrete Collection or Map container that is not a ReferenceType and whose
         // class text has no '$' (char 36) after index 0. For example, "class java.util.HashMap"
         // passes, but "class a.Outer$Items" fails.
         if (container && !(key instanceof ReferenceType) && ClassUtil.isConcreteClass(cls) && (Collection.class.isAssignableFrom(cls) || Map.class.isAssignableFrom(cls)) && cls.toString().indexOf(36) <= 0) {
            Creator crea = Handlers.collectCreator(this, key, this);
            t = ValueHandler.forCreator(this, key, crea);
         } else {
            t = null;
         }

         // Reached when the container test fails or forCreator returns null.
         if (t == null) {
            Creator valueCreator = Handlers.collectCreator(this, key, this);
            JsonConfig accessor;
            // Value types get a SetterAccessor; all other types get a JsonConfig built with the
            // "set" prefix.
            if (ClassUtil.isValueType(cls)) {
               accessor = new SetterAccessor(this, valueCreator);
            } else {
               accessor = new JsonConfig(this, "set");
            }

            PropertySetter as = new PropertySetter(this, key, valueCreator, accessor);
            t = new ValueHandler(as);
         }

         return t;
      } else {
         return cq;
      }
   }

   public final boolean hasFeature(final FeatureKey key) {
      int mask = this.featureMask;
      // True if any bit of the key's mask is also set in featureMask: key mask 0b0100 with
      // featureMask 0b0110 gives true.
      return (key.getMask() & mask) != 0;
   }
}
