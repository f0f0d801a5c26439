/*
 * Holds the descriptive fields for one world. toNbt and fromNbt save and load only the name,
 * folder, enabled flag, optional description and optional flag value; seed, lastPlayed and the
 * other public fields are not stored. Key names come from the strings table filled by the static
 * block.
 */
package unnamed;

public class WorldMeta {
   public String name;
   public String folder;
   public String seed;
   public String displayName;
   public long lastPlayed;
   public int saveVersion = 4;
   public String author;
   public boolean locked;
   public String iconPath;
   /**
    * Stays true until setFlagValue is called, and only then is the flag value written to the tag.
    */
   private boolean usesDefault = true;
   private boolean flagValue;
   private boolean enabled;
   private String description;
   private static final String[] strings;

   public WorldMeta(String name, String folder) {
      // Every instance starts with the same author taken from the strings table, including those
      // built by fromNbt.
      this.author = strings[0];
      this.name = name;
      this.folder = folder;
   }

   public CompoundTag toNbt() {
      CompoundTag tag = new CompoundTag();
      tag.setString(strings[3], this.name);
      tag.setString(strings[5], this.folder);
      // The enabled flag is always written, while description and flag value are written only when
      // set.
      tag.setBoolean(strings[4], this.enabled);
      if (this.description != null) {
         tag.setString(strings[2], this.description);
      }

      // A flag value of false set on purpose is still written, which keeps it apart from never
      // having been set.
      if (!this.usesDefault) {
         tag.setBoolean(strings[1], this.flagValue);
      }

      return tag;
   }

   public boolean getFlagValue() {
      return this.flagValue;
   }

   public boolean isUsingDefault() {
      return this.usesDefault;
   }

   /**
    * Marks the value as explicit, so toNbt writes it and isUsingDefault returns false.
    */
   public void setFlagValue(boolean flagValue) {
      this.flagValue = flagValue;
      this.usesDefault = false;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   /**
    * Builds the object through the constructor, so the author is the default and not read from the
    * tag.
    */
   public static WorldMeta fromNbt(CompoundTag tag) {
      WorldMeta meta = new WorldMeta(tag.getString(strings[3]), tag.getString(strings[5]));
      meta.enabled = tag.getBoolean(strings[4]);
      // Description and flag are read only when their key exists with the expected tag type (8 and
      // 99). Otherwise description stays null and usesDefault stays true.
      if (tag.hasKey(strings[2], 8)) {
         meta.setDescription(tag.getString(strings[2]));
      }

      if (tag.hasKey(strings[1], 99)) {
         meta.setFlagValue(tag.getBoolean(strings[1]));
      }

      return meta;
   }

   public String getDescription() {
      return this.description;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   static {
      // Fills the six-slot strings table at class load. Each outer pass alters a char array with a
      // key repeating every five positions and interns the result. state moves to the next slot,
      // and the last state publishes the array.
      String[] decoded = new String[6];
      String[] target = decoded;
      int decodeIndex = 0;
      String input = "";
      int previous = -1;
      decode:
      while (true) {
         int state = previous;
         char[] chars = input.toCharArray();
         int length = chars.length;
         int i = 0;
         int end = length;
         char[] buf = chars;
         int pos;
         if (length == 1) {
            pos = 0;
         } else {
            pos = 1;
         }

         while (true) {
            if (pos == 0) {
               char[] chunk = buf;
               int index = i;

               while(true) {
                  char ch = chunk[index];
                  int key;
                  switch(i % 5) {
                  case 0:
                     key = 13;
                     break;
                  case 1:
                     key = 16;
                     break;
                  case 2:
                     key = 89;
                     break;
                  case 3:
                     key = 14;
                     break;
                  default:
                     key = 60;
                  }

                  chunk[index] = (char)(ch ^ key);
                  ++i;
                  if ((end = end) != 0) {
                     break;
                  }

                  chunk = buf;
                  index = end;
               }

               pos = 1;
               continue;
            }

            if ((end = end) <= i) {
               String value = (new String(buf)).intern();
               pos = end;
               switch(state) {
               case 0:
                  target[decodeIndex] = value;
                  target = decoded;
                  decodeIndex = 2;
                  input = "";
                  previous = 1;
                  continue decode;
               case 1:
                  target[decodeIndex] = value;
                  target = decoded;
                  decodeIndex = 3;
                  input = "";
                  previous = 2;
                  continue decode;
               case 2:
                  target[decodeIndex] = value;
                  target = decoded;
                  decodeIndex = 4;
                  input = "";
                  previous = 3;
                  continue decode;
               case 3:
                  target[decodeIndex] = value;
                  target = decoded;
                  decodeIndex = 5;
                  input = "";
                  previous = 4;
                  continue decode;
               case 4:
                  target[decodeIndex] = value;
                  strings = decoded;
                  break decode;
               default:
                  target[decodeIndex] = value;
                  target = decoded;
                  decodeIndex = 1;
                  input = "";
                  previous = 0;
                  continue decode;
               }
            }

            pos = 0;
         }
      }
   }
}
