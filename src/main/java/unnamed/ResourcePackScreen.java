/*
 * Resource-pack screen built from two lists. The left list shows available packs that are not
 * selected. The right list shows the selected packs in reverse order, followed by a folder entry.
 * initialize rebuilds both backing lists from PackSelection each time and hands the same List
 * objects to the list widgets and to getListFor and the getters, so moving entries between them
 * changes what the done button saves. Button 2 opens the pack directory, and button 1 writes the
 * selection back, saves options, reloads resources and returns to the parent screen.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.Sys;

public class ResourcePackScreen extends BaseGui {
   /**
    * Assigned only in the final pass of the static block, after strings is published.
    */
   private static final Logger logger;
   private BaseGui parent;
   /**
    * Backing list for the available-pack widget; getListFor returns it for any entry not in
    * rightEntries.
    */
   private List leftEntries;
   /**
    * Backing list for the selected-pack widget; its last element is the FolderEntry.
    */
   private List rightEntries;
   private AvailablePackList leftList;
   private SelectedPackList rightList;
   private static final String[] strings;

   public ResourcePackScreen(BaseGui parent) {
      this.parent = parent;
   }

   @Override
   public void initialize() {
      // Id 2 (left button) opens the pack folder and id 1 (right button) confirms; onButtonClick
      // branches on these ids.
      this.buttons.add(new GuiButton2(2, this.width / 2 - 154, this.height - 48, Translator.translate(strings[1])));
      this.buttons.add(new GuiButton2(1, this.width / 2 + 4, this.height - 48, Translator.translate(strings[0])));
      this.leftEntries = new ArrayList();
      this.rightEntries = new ArrayList();
      PackSelection selection = this.minecraft.getPackSelection();
      // refresh runs before either entry list is read, so both lists come from the same snapshot.
      selection.refresh();
      ArrayList available = Lists.newArrayList(selection.getAvailableEntries());
      // removeAll matches by equals, so a pack that is both available and selected appears only in
      // the right list.
      available.removeAll(selection.getSelectedEntries());
      Iterator iterator = available.iterator();

      while(iterator.hasNext()) {
         PackSelection.PackEntry entry = (PackSelection.PackEntry)iterator.next();
         this.leftEntries.add(new PackListEntry(this, entry));
      }

      // Selected packs are shown in reverse order; the done button reverses them again, so an
      // unchanged list is saved in the order PackSelection returned.
      iterator = Lists.reverse(selection.getSelectedEntries()).iterator();

      while(iterator.hasNext()) {
         PackSelection.PackEntry entry = (PackSelection.PackEntry)iterator.next();
         this.rightEntries.add(new PackListEntry(this, entry));
      }

      // Added last and not a PackListEntry, so the done button skips it when collecting packs.
      this.rightEntries.add(new FolderEntry(this));
      // Both lists are 200 wide with an 8 px gap around the centre. For width 480 the left list
      // spans 36 to 236 and the right list spans 244 to 444.
      this.leftList = new AvailablePackList(this.minecraft, 200, this.height, this.leftEntries);
      this.leftList.setLeft(this.width / 2 - 4 - 200);
      this.leftList.setPosition(7, 8);
      this.rightList = new SelectedPackList(this.minecraft, 200, this.height, this.rightEntries);
      this.rightList.setLeft(this.width / 2 + 4);
      this.rightList.setPosition(7, 8);
   }

   public boolean containsEntry(DraggableListEntry entry) {
      return this.rightEntries.contains(entry);
   }

   public List getListFor(DraggableListEntry entry) {
      // Any entry not in rightEntries maps to leftEntries, even one held in neither list.
      return (List)(this.containsEntry(entry) ? this.rightEntries : this.leftEntries);
   }

   public List getLeftEntries() {
      return this.leftEntries;
   }

   public List getRightEntries() {
      return this.rightEntries;
   }

   @Override
   protected void onButtonClick(GuiButton button) {
      if (button.enabled) {
         if (button.buttonId == 2) {
            File packDirectory = this.minecraft.getPackSelection().getPackDirectory();
            String path = packDirectory.getAbsolutePath();
            // On macOS the path is passed as a separate array argument. Success returns; an
            // IOException is logged and falls through to the generic opener below.
            if (OperatingSystem.getCurrent() == OperatingSystem.OperatingSystemType.MACOS) {
               try {
                  logger.info(path);
                  Runtime.getRuntime().exec(new String[]{strings[10], path});
                  return;
               } catch (IOException e) {
                  logger.error(strings[9], e);
               }
            } else if (OperatingSystem.getCurrent() == OperatingSystem.OperatingSystemType.WINDOWS) {
               // On Windows the path is placed into a format template and run as a single command
               // string.
               String command = String.format(strings[8], path);

               try {
                  Runtime.getRuntime().exec(command);
                  return;
               } catch (IOException e) {
                  logger.error(strings[9], e);
               }
            }

            // Reached on other systems, or when the platform command threw.
            boolean failed = false;

            try {
               // Loads a class named by a table entry, calls a no-argument method on it with a
               // null receiver, then calls a one-URI method on the returned object with the
               // directory URI. Any Throwable, including a missing class, sets failed.
               Class openerClass = Class.forName(strings[7]);
               Object opener = openerClass.getMethod(strings[3]).invoke((Object)null);
               openerClass.getMethod(strings[6], URI.class).invoke(opener, packDirectory.toURI());
            } catch (Throwable e) {
               logger.error(strings[5], e);
               failed = true;
            }

            if (failed) {
               logger.info(strings[2]);
               // Last resort: opens the path prefixed with a table string.
               Sys.openURL(strings[4] + path);
            }
         } else if (button.buttonId == 1) {
            // Collects pack sources from the right list in display order; non-pack entries such as
            // the folder entry are skipped.
            ArrayList selected = Lists.newArrayList();
            Iterator iterator = this.rightEntries.iterator();

            while(iterator.hasNext()) {
               DraggableListEntry entry = (DraggableListEntry)iterator.next();
               if (entry instanceof PackListEntry) {
                  selected.add(((PackListEntry)entry).getSource());
               }
            }

            // Undoes the display reversal from initialize before the list is stored.
            Collections.reverse(selected);
            // PackSelection and gameSettings.resourcePacks are both rebuilt from the same list, so
            // their orders match. Options are saved before resources reload.
            this.minecraft.getPackSelection().setSelectedEntries(selected);
            this.minecraft.gameSettings.resourcePacks.clear();
            iterator = selected.iterator();

            while(iterator.hasNext()) {
               PackSelection.PackEntry pack = (PackSelection.PackEntry)iterator.next();
               this.minecraft.gameSettings.resourcePacks.add(pack.getName());
            }

            this.minecraft.gameSettings.saveOptions();
            this.minecraft.refreshResources();
            this.minecraft.displayScreen(this.parent);
         }

      }
   }

   @Override
   protected void mouseClicked(int mouseX, int mouseY, int button) {
      super.mouseClicked(mouseX, mouseY, button);
      // Both lists receive every click after the superclass handles it, whatever the position.
      this.leftList.mouseClicked(mouseX, mouseY, button);
      this.rightList.mouseClicked(mouseX, mouseY, button);
   }

   @Override
   protected void mouseReleased(int mouseX, int mouseY, int button) {
      super.mouseReleased(mouseX, mouseY, button);
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      // Draw order is background, both lists, both captions, and the superclass last.
      this.drawDirtBackground(0);
      this.leftList.drawScreen(mouseX, mouseY, partialTicks);
      this.rightList.drawScreen(mouseX, mouseY, partialTicks);
      this.drawCenteredString(this.fontRenderer, Translator.translate(strings[11]), this.width / 2, 16, 16777215);
      // This caption is centred 77 px left of the middle, 26 px above the bottom edge.
      this.drawCenteredString(this.fontRenderer, Translator.translate(strings[12]), this.width / 2 - 77, this.height - 26, 8421504);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   // Decodes the XOR-obfuscated string table.
   static {
      // Thirteen passes fill slots 0 to 12 in order. Step -1 writes slot 0 and step k writes slot
      // k + 1. Step 11 writes slot 12, publishes strings and then creates the logger.
      String[] table = new String[13];
      String[] target = table;
      int slot = 0;
      String encoded = "";
      int step = -1;

      decode:
      while(true) {
         int currentStep = step;
         char[] buffer = encoded.toCharArray();
         int length = buffer.length;
         int position = 0;
         int end = length;
         int phase;
         if (length == 1) {
            phase = 0;
         } else {
            phase = 1;
         }

         while(true) {
            if (phase == 0) {
               char[] chunk = buffer;
               int offset = position;

               while(true) {
                  char current = chunk[offset];
                  int key;
                  switch(position % 5) {
                  case 0:
                     key = 66;
                     break;
                  case 1:
                     key = 35;
                     break;
                  case 2:
                     key = 30;
                     break;
                  case 3:
                     key = 20;
                     break;
                  default:
                     key = 125;
                  }

                  chunk[offset] = (char)(current ^ key);
                  ++position;
                  if (end != 0) {
                     break;
                  }

                  chunk = buffer;
                  offset = end;
               }

               phase = 1;
               continue;
            }

            if (end <= position) {
               String value = (new String(buffer)).intern();
               switch(currentStep) {
               case 0:
                  target[slot] = value;
                  target = table;
                  slot = 2;
                  encoded = "";
                  step = 1;
                  continue decode;
               case 1:
                  target[slot] = value;
                  target = table;
                  slot = 3;
                  encoded = "";
                  step = 2;
                  continue decode;
               case 2:
                  target[slot] = value;
                  target = table;
                  slot = 4;
                  encoded = "";
                  step = 3;
                  continue decode;
               case 3:
                  target[slot] = value;
                  target = table;
                  slot = 5;
                  encoded = "";
                  step = 4;
                  continue decode;
               case 4:
                  target[slot] = value;
                  target = table;
                  slot = 6;
                  encoded = "";
                  step = 5;
                  continue decode;
               case 5:
                  target[slot] = value;
                  target = table;
                  slot = 7;
                  encoded = "";
                  step = 6;
                  continue decode;
               case 6:
                  target[slot] = value;
                  target = table;
                  slot = 8;
                  encoded = "";
                  step = 7;
                  continue decode;
               case 7:
                  target[slot] = value;
                  target = table;
                  slot = 9;
                  encoded = "";
                  step = 8;
                  continue decode;
               case 8:
                  target[slot] = value;
                  target = table;
                  slot = 10;
                  encoded = "";
                  step = 9;
                  continue decode;
               case 9:
                  target[slot] = value;
                  target = table;
                  slot = 11;
                  encoded = "";
                  step = 10;
                  continue decode;
               case 10:
                  target[slot] = value;
                  target = table;
                  slot = 12;
                  encoded = "";
                  step = 11;
                  continue decode;
               case 11:
                  target[slot] = value;
                  strings = table;
                  logger = LogManager.getLogger();
                  break decode;
               default:
                  target[slot] = value;
                  target = table;
                  slot = 1;
                  encoded = "";
                  step = 0;
                  continue decode;
               }
            }

            phase = 0;
         }
      }
   }
}
