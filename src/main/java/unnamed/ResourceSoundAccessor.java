/*
 * Points at another sound event by location and resolves it lazily. Each call looks that location
 * up in the parent handler's cache at the time of the call, so a target registered later or
 * rebuilt on reload is picked up, and an absent target gives weight zero or the handler's missing
 * sound.
 */
package unnamed;

class ResourceSoundAccessor implements SoundEventAccessor {
   final ResourceLocation location;
   final SoundHandler parent;

   ResourceSoundAccessor(final SoundHandler soundHandlerIn, String domain, ResourceList.ResourceListEntry entry) {
      this.parent = soundHandlerIn;
      this.location = new ResourceLocation(domain, entry.getName());
   }

   @Override
   public int getVolume() {
      Sound sound = this.parent.sounds.get(this.location);
      return sound == null ? 0 : sound.getWeight();
   }

   @Override
   public SoundData getSound() {
      Sound sound = this.parent.sounds.get(this.location);
      return sound == null ? SoundHandler.MISSING_SOUND : sound.getSoundData();
   }
}
