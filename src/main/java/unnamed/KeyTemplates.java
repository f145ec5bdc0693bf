/*
 * Holds shared key-serialization bindings and HMAC key metadata, all built once in the static
 * initializer. The registry is made sure to be registered before the HMAC key type binding is
 * built from its type URL. The hash and variant maps are the standard instances.
 */
package unnamed;

public abstract class KeyTemplates {
   public static final SerializerBinding aesGcmTemplate;
   public static final SerializerBinding aesCtrTemplate;
   public static final KeyTypeBinding hmacKeyType;
   public static final HashTypeMap hmacParams;
   public static final VariantMap hmacKeyFormat;
   public static final int hmacMode;

   static {
      aesGcmTemplate = new SerializerBinding(HmacParametersModel.class, ParametersRecord.class, ParameterSerializers.primary);
      aesCtrTemplate = new SerializerBinding(HmacParametersModel.class, KeyRecord.class, KeySerializers.primary);
      TinkRegistry.ensureRegistered();
      hmacKeyType = new KeyTypeBinding(3, KeyRecord.class, "type.googleapis.com/google.crypto.tink.HmacKey");
      hmacParams = HashTypeMap.standard;
      hmacKeyFormat = VariantMap.standard;
      hmacMode = 2;
   }
}
