/*
 * Serializer for a structure named "app.galnezo.engine.Named" with two string elements, name and
 * uri. It shares one descriptor built once in the static block. deserialize reads elements in
 * whatever order the decoder reports them and records which ones it saw in a bit mask. serialize
 * hands the writing to NamedEntity.
 */
package unnamed;

public final class NamedSerializer implements a33 {
   public static final NamedSerializer INSTANCE = new NamedSerializer();
   private static final n38 descriptor;

   @Override
   public final n38 getDescriptor() {
      return descriptor;
   }

   static {
      // The descriptor declares exactly two elements, and their indices 0 and 1 match the cases in
      // deserialize.
      uz6 builder = new uz6("app.galnezo.engine.Named", INSTANCE, 2);
      builder.j("name", true);
      builder.j("uri", true);
      descriptor = builder;
   }

   @Override
   public final jh4[] childSerializers() {
      d59 stringSerializer = d59.a;
      // Both children use d59.a wrapped by ep0.C, in the same order as the descriptor's elements.
      return new jh4[]{ep0.C(stringSerializer), ep0.C(stringSerializer)};
   }

   @Override
   public final Object deserialize(sh1 decoder) {
      n38 descriptor = NamedSerializer.descriptor;
      o21 composite = decoder.c(descriptor);
      // Bit 1 means name was read and bit 2 means uri was read. If only uri appears, mask is 2 and
      // name stays null; the mask goes to NamedEntity with the values.
      int mask = 0;
      String name = null;
      String uri = null;
      boolean reading = true;

      while (reading) {
         // Index -1 ends the loop, and indices 0 and 1 may arrive in any order or be absent.
         int index = composite.h(descriptor);
         switch (index) {
            case -1:
               reading = false;
               break;
            case 0:
               name = (String)composite.x(descriptor, 0, d59.a, name);
               mask |= 1;
               break;
            case 1:
               uri = (String)composite.x(descriptor, 1, d59.a, uri);
               mask |= 2;
               break;
            default:
               // An unknown index is reported through wr5.a and the method returns null without
               // ending the structure.
               wr5.a(index);
               return null;
         }
      }

      // Ends the structure only after every element has been read, and before the entity is built.
      composite.a(descriptor);
      return new NamedEntity(mask, name, uri, null);
   }

   @Override
   public final void serialize(x22 encoder, Object value) {
      NamedEntity entity = (NamedEntity) value;
      n38 descriptor = NamedSerializer.descriptor;
      p21 composite = encoder.c(descriptor);
      // The entity writes its own fields to the composite encoder, and the structure is closed
      // only after that.
      NamedEntity.write$Self$Galnezo_engine(entity, composite, descriptor);
      composite.a(descriptor);
   }
}
