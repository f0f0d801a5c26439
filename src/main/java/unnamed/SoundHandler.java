/*
 * Loads sound definitions from every resource namespace into a location-keyed cache and forwards
 * playback to an owned sound engine. On each reload the engine and cache are cleared, each
 * namespace's definition resources are parsed as JSON maps, and registerSound turns every map
 * entry into a Sound holding accessors. File entries are checked for existence and become weighted
 * sound data, while event entries become lazy references back into this cache. The remaining
 * public methods delegate to the engine or pick random cached sounds by category.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SoundHandler implements ResultListener2, Tickable2 {
   /**
    * Message and path fragments are referenced by index below; index 8 names the missing sound,
    * and indexes 2 and 3 wrap file paths.
    */
   private static final String[] STRINGS = {
      decode(""), decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode("")
   };
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * The registered adapter lets Gson build ResourceList values directly while parsing.
    */
   private static final Gson GSON = new GsonBuilder().registerTypeAdapter(ResourceList.class, new ResourceListDeserializer()).create();
   /**
    * Hand-built generic type for Map<String, ResourceList>, needed because Gson cannot infer the
    * value type from a raw Map class.
    */
   private static final ParameterizedType MAP_TYPE = new ParameterizedType() {
      public Type[] getActualTypeArguments() {
         return new Type[]{String.class, ResourceList.class};
      }

      public Type getRawType() {
         return Map.class;
      }

      public Type getOwnerType() {
         return null;
      }
   };
   /**
    * Returned by ResourceSoundAccessor when its target is absent, so callers get sound data rather
    * than null.
    */
   public static final SoundData MISSING_SOUND = new SoundData(new ResourceLocation(STRINGS[8]), 0.0D, 0.0D, false);
   /**
    * Shared with ResourceSoundAccessor, which reads it on every call instead of holding a Sound.
    */
   final KeyedCache sounds = new KeyedCache();
   private final SoundEngine engine;
   private final ResourceManager resourceManager;

   public SoundHandler(ResourceManager resourceManagerIn, GameSettings options) {
      this.resourceManager = resourceManagerIn;
      this.engine = new SoundEngine(this, options);
   }

   // Strings are stored XOR-encoded with a repeating five-value key.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
         case 0:
            key = 52;
            break;
         case 1:
            key = 46;
            break;
         case 2:
            key = 74;
            break;
         case 3:
            key = 8;
            break;
         default:
            key = 82;
            break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      // Interning makes equal decoded strings share one instance.
      return new String(chars).intern();
   }

   @Override
   public void onResult(ResourceManager resourceManager) {
      // Both are cleared first so that no sound from the previous load survives a reload.
      this.engine.clear();
      this.sounds.clearCache();

      for(String namespace : resourceManager.names()) {
         try {
            List<Resource> list = resourceManager.findAll(new ResourceLocation(namespace, STRINGS[0]));

            // Iterating from last to first registers the earlier-listed resources last, so they
            // can extend or, with the replace flag, overwrite what later-listed ones defined.
            for(int i = list.size() - 1; i >= 0; --i) {
               Resource resource = list.get(i);

               try {
                  Map<String, ResourceList> map = GSON.fromJson(new InputStreamReader(resource.openStream()), MAP_TYPE);

                  for(Map.Entry<String, ResourceList> entry : map.entrySet()) {
                     this.registerSound(new ResourceLocation(namespace, entry.getKey()), entry.getValue());
                  }
               } catch (RuntimeException runtimeexception) {
                  LOGGER.warn(STRINGS[1], (Throwable)runtimeexception);
               }
            }
         } catch (IOException e) {
            // namespaces whose sound definitions cannot be read are skipped
         }
      }

   }

   private void registerSound(ResourceLocation soundLocation, ResourceList resourceList) {
      Sound sound;
      // A new Sound is created when the location is unseen or the definition asks to replace;
      // otherwise entries are appended to the existing Sound, so two definitions of one key
      // without replace merge their entries.
      if (!this.sounds.containsKey(soundLocation) || resourceList.shouldReplace()) {
         sound = new Sound(soundLocation, 1.0D, 1.0D, resourceList.isStreaming());
         this.sounds.add(sound);
      } else {
         sound = this.sounds.get(soundLocation);
      }

      for(final ResourceList.ResourceListEntry entry : resourceList.getEntries()) {
         String name = entry.getName();
         ResourceLocation entryLocation = new ResourceLocation(name);
         final String domain = name.contains("") ? entryLocation.getDomain() : soundLocation.getDomain();
         Object object;
         switch(entry.getType()) {
         case FILE:
            ResourceLocation fileLocation = new ResourceLocation(domain, STRINGS[3] + entryLocation.getPath() + STRINGS[2]);

            try {
               // The returned resource is discarded; the lookup only probes that the file exists.
               this.resourceManager.find(fileLocation);
            } catch (FileNotFoundException e) {
               LOGGER.warn(STRINGS[4], new Object[]{fileLocation, soundLocation});
               // A missing or unreadable file skips just this entry; the other entries still
               // attach.
               continue;
            } catch (IOException ioexception) {
               LOGGER.warn(STRINGS[7] + fileLocation + STRINGS[6] + soundLocation, ioexception);
               continue;
            }

            object = new WeighedSound(new SoundData(fileLocation, entry.getVolume(), entry.getPitch(), entry.isStreaming()), entry.getWeight());
            break;
         case SOUND_EVENT:
            // No existence check here: the referenced event may be registered later or never, and
            // is resolved on each use.
            object = new ResourceSoundAccessor(this, domain, entry);
            break;
         default:
            // Escapes registerSound and is caught by onResult's RuntimeException handler.
            throw new IllegalStateException(STRINGS[5]);
         }

         // Accessors accumulate on the Sound in entry order.
         sound.addAccessor((SoundEventAccessor)object);
      }

   }

   public Sound getSound(ResourceLocation location) {
      return this.sounds.get(location);
   }

   /**
    * Playback control calls forward to the engine created in the constructor.
    */
   public void play(SoundInstance sndIn) {
      this.engine.play(sndIn);
   }

   public void playDelayed(SoundInstance sndIn, int delay) {
      this.engine.playDelayed(sndIn, delay);
   }

   public void setVolume(Player2 soundEventIn, float volume) {
      this.engine.setVolume(soundEventIn, volume);
   }

   public void pauseAll() {
      this.engine.pauseAll();
   }

   public void resumeAll() {
      this.engine.resumeAll();
   }

   public void stopAll() {
      this.engine.stopAll();
   }

   @Override
   public void tick() {
      this.engine.tick();
   }

   public void unloadAll() {
      this.engine.stopAll();
   }

   public void setCategoryVolume(SoundCategory cat, float vol) {
      if (cat == SoundCategory.MASTER && vol <= 0.0F) {
         this.resumeAll();
      }

      this.engine.setCategoryVolume(cat, vol);
   }

   public void stop(SoundInstance sndIn) {
      this.engine.stop(sndIn);
   }

   public Sound getRandomSound(SoundCategory... categories) {
      // A fresh list is built on every call by scanning the entire cache.
      List<Sound> list = Lists.newArrayList();

      for(ResourceLocation resourcelocation : this.sounds.keySet()) {
         Sound sound = this.sounds.get(resourcelocation);
         // With no categories passed the array is empty, nothing matches, and the method returns
         // null.
         if (ArrayUtils.contains(categories, sound.getCategory())) {
            list.add(sound);
         }
      }

      // A new Random is created on every call.
      return list.isEmpty() ? null : list.get((new Random()).nextInt(list.size()));
   }

   /** The options screen's hidden button: a random sound of the creatures, blocks and weather. */
   public void playEasterEgg() {
      Sound sound = this.getRandomSound(SoundCategory.ANIMALS, SoundCategory.BLOCKS, SoundCategory.MOBS, SoundCategory.PLAYERS, SoundCategory.WEATHER);
      // getRandomSound returns null when no cached sound is in these categories, so nothing plays
      // then.
      if (sound != null) {
         this.play(ShadowFactory.createSmall(sound.getLocation(), 1.0F));
      }
   }

   public boolean isPlaying(SoundInstance sound) {
      return this.engine.isPlaying(sound);
   }

}
