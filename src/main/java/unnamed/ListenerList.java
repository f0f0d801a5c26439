/*
 * Keeps a registry of Container listeners in a list locked on itself, so adds, removals and
 * snapshots from different threads never interleave; null arguments throw NullPointerException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ListenerList implements ListenerRegistry{
   private final List<Container> listeners = new ArrayList<>();

   @Override
   public void addListener(Container listener) {
      if(listener == null) {
         throw new NullPointerException();
      } else {
         synchronized(this.listeners) {
            this.listeners.add(listener);
         }
      }
   }

   @Override
   public Container[] getListeners() {
      synchronized(this.listeners) {
         // Returns a copy taken under the lock, so callers can iterate it while others change the
         // registry.
         return this.listeners.toArray(new Container[this.listeners.size()]);
      }
   }

   @Override
   public void removeListener(Container listener) {
      if(listener == null) {
         throw new NullPointerException();
      } else {
         synchronized(this.listeners) {
            // Removes only the first equal entry, so a listener added twice needs two removals.
            this.listeners.remove(listener);
         }
      }
   }
}
