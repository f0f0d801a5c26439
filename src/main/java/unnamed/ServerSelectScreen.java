/*
 * Screen listing saved servers together with servers reported by a background discovery thread,
 * with buttons to join, add, edit, delete, connect directly, refresh and go back. Add, edit,
 * delete and direct connect each set a mode flag and open a child screen. onFocusChanged then
 * takes the confirm or cancel result, and the flag decides whether to delete, add, update or join,
 * save the list and show this screen again. List data, list widget and discovery thread are built
 * on the first initialize and reused on later calls. selectServer keeps the join, edit and delete
 * buttons in step with the selection.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;

public class ServerSelectScreen extends BaseGui {
	private static final Logger LOGGER = LogManager.getLogger();
	private final ServerPinger2 ticker = new ServerPinger2();
	private BaseGui parentScreen;
	private EntryList serverList;
	private IndexedList listData;
	private GuiButton editButton;
	private GuiButton joinButton;
	private GuiButton deleteButton;
	/**
	 * These flags are set by onButtonClick before a child screen opens and cleared in
	 * onFocusChanged, which checks them in the order delete, direct join, add, edit.
	 */
	private boolean confirmDelete;
	private boolean addingServer;
	private boolean editingServer;
	private boolean directJoin;
	/**
	 * Cleared at the start of every drawScreen, so a tooltip shows only if setTooltip is called
	 * while that frame is drawn.
	 */
	private String tooltip;
	/**
	 * Working copy handed to the child screen. For edits it is a separate copy, so cancelling
	 * leaves the stored entry untouched.
	 */
	private WorldMeta editedServer;
	private ServerDiscovery.ServerRegistry lanDetector;
	private ServerDiscovery.DiscoveryThread lanThread;
	private boolean initialized;
	private static final String[] strings;

	// Decodes the obfuscated strings
	static {
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[14];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
				case 0:
					key = 119;
					break;
				case 1:
					key = 98;
					break;
				case 2:
					key = 20;
					break;
				case 3:
					key = 123;
					break;
				default:
					key = 33;
					break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			decoded[n] = new String(chars).intern();
		}
		strings = decoded;
	}

	public ServerSelectScreen(BaseGui parentScreen) {
		this.parentScreen = parentScreen;
	}

	@Override
	public void initialize() {
		Keyboard.enableRepeatEvents(true);
		// initButtons re-adds every button on each call, so the old ones must be removed first or
		// duplicates would stack.
		buttons.clear();

		if (!initialized) {
			initialized = true;
			listData = new IndexedList(minecraft);
			listData.load();
			lanDetector = new ServerDiscovery.ServerRegistry();
			// A discovery thread that fails to start is only logged; lanThread stays null, which
			// onClose checks, and saved servers still work.
			try {
				lanThread = new ServerDiscovery.DiscoveryThread(lanDetector);
				lanThread.start();
			} catch (Exception e) {
				LOGGER.warn(strings[12] + e.getMessage());
			}

			// The list runs from y 32 to 64 pixels above the bottom with 36-pixel rows. At height
			// 240 it ends at 176.
			serverList = new EntryList(this, minecraft, width, height, 32, height - 64, 36);
			serverList.setPrimaryEntries(listData);
		} else {
			serverList.setDimensions(width, height, 32, height - 64);
		}

		initButtons();
	}

	/**
	 * Buttons go in a fixed order, and index 2 is the join button (id 1), which keyTyped uses for
	 * Enter. The final selectServer applies the enabled state to these new button objects.
	 */
	public void initButtons() {
		buttons.add(editButton = new GuiButton(7, width / 2 - 154, height - 28, 70, 20, Translator.translate(strings[5])));
		buttons.add(deleteButton = new GuiButton(2, width / 2 - 74, height - 28, 70, 20, Translator.translate(strings[3])));
		buttons.add(joinButton = new GuiButton(1, width / 2 - 154, height - 52, 100, 20, Translator.translate(strings[2])));
		buttons.add(new GuiButton(4, width / 2 - 50, height - 52, 100, 20, Translator.translate(strings[1])));
		buttons.add(new GuiButton(3, width / 2 + 4 + 50, height - 52, 100, 20, Translator.translate(strings[0])));
		buttons.add(new GuiButton(8, width / 2 + 4, height - 28, 70, 20, Translator.translate(strings[6])));
		buttons.add(new GuiButton(0, width / 2 + 4 + 76, height - 28, 75, 20, Translator.translate(strings[4])));
		selectServer(serverList.getSelectedIndex());
	}

	@Override
	public void onOpen() {
		super.onOpen();

		// Discovered entries are pushed to the widget only when the registry reports a change, and
		// the flag is cleared once they are taken.
		if (lanDetector.isDirty()) {
			List list = lanDetector.getEntries();
			lanDetector.clearDirty();
			serverList.setSecondaryEntries(list);
		}

		ticker.tick();
	}

	@Override
	public void onClose() {
		Keyboard.enableRepeatEvents(false);

		// Interrupting stops discovery when the screen closes; the null check covers a failed
		// start or a repeated close.
		if (lanThread != null) {
			lanThread.interrupt();
			lanThread = null;
		}

		ticker.kickAll();
	}

	@Override
	protected void onButtonClick(GuiButton paramButton) {

		if (paramButton.enabled) {

			// With no selection obj is null, so edit and delete do nothing, while join, add,
			// direct connect, back and refresh still act.
			SlotListWidget.SlotEntry obj = serverList.getSelectedIndex() < 0 ? null
					: serverList.getEntry(serverList.getSelectedIndex());

			if (paramButton.buttonId == 2 && obj instanceof ServerEntry) {

				String name = ((ServerEntry) obj).getServer().name;

				if (name != null) {
					confirmDelete = true;
					String warn = Translator.translate(strings[9]);
					String question = "" + name + strings[8] + Translator.translate(strings[7]);
					String d1 = Translator.translate(strings[11]);
					String d2 = Translator.translate(strings[4]);
					// The selected index travels with the confirm screen, and its answer comes
					// back through onFocusChanged with confirmDelete set.
					ConfirmScreen confirmscreen = new ConfirmScreen(this, warn, question, d1, d2,
							serverList.getSelectedIndex());
					minecraft.displayScreen(confirmscreen);
				}
			} else if (paramButton.buttonId == 1) {
				joinSelected();
			} else if (paramButton.buttonId == 4) {
				directJoin = true;
				// The direct-connect entry is never added to the list; it is only joined if the
				// child screen confirms.
				minecraft.displayScreen(new NameScreen(this, editedServer = new WorldMeta(Translator.translate(strings[10]), "")));
			} else if (paramButton.buttonId == 3) {
				addingServer = true;
				minecraft.displayScreen(new CredentialsScreen(this, editedServer = new WorldMeta(Translator.translate(strings[10]), "")));
			} else if (paramButton.buttonId == 7 && obj instanceof ServerEntry) {
				editingServer = true;
				WorldMeta worldHolder = ((ServerEntry) obj).getServer();
				editedServer = new WorldMeta(worldHolder.name, worldHolder.folder);
				editedServer.setEnabled(worldHolder.isEnabled());
				minecraft.displayScreen(new CredentialsScreen(this, editedServer));
			} else if (paramButton.buttonId == 0) {
				minecraft.displayScreen(parentScreen);
			} else if (paramButton.buttonId == 8) {
				reopenScreen();
			}

			int i = paramButton.buttonId;
		}
	}

	private void reopenScreen() {
		minecraft.displayScreen(new ServerSelectScreen(parentScreen));
	}

	@Override
	public void onFocusChanged(boolean paramBool, int paramInt) {

		SlotListWidget.SlotEntry obj = serverList.getSelectedIndex() < 0 ? null
				: serverList.getEntry(serverList.getSelectedIndex());

		if (confirmDelete) {

			confirmDelete = false;

			if (paramBool && obj instanceof ServerEntry) {
				// The index is no longer valid after removal, so the selection is cleared before
				// the widget is refilled.
				listData.remove(serverList.getSelectedIndex());
				listData.save();
				serverList.setSelectedIndex(-1);
				serverList.setPrimaryEntries(listData);
			}

			minecraft.displayScreen(this);

		} else if (directJoin) {
			directJoin = false;

			if (paramBool) {
				// A confirmed direct join goes straight to the connect screen instead of returning
				// here.
				joinServer(editedServer);
			} else {
				minecraft.displayScreen(this);
			}

		} else if (addingServer) {
			addingServer = false;

			if (paramBool) {
				listData.add(editedServer);
				listData.save();
				serverList.setSelectedIndex(-1);
				serverList.setPrimaryEntries(listData);
			}

			minecraft.displayScreen(this);

		} else if (editingServer) {
			editingServer = false;

			if (paramBool && obj instanceof ServerEntry) {
				WorldMeta server = ((ServerEntry) obj).getServer();
				// Changes reach the stored entry only on confirm, by copying name, folder and
				// enabled state back from the working copy.
				server.name = editedServer.name;
				server.folder = editedServer.folder;
				server.setEnabled(editedServer.isEnabled());
				listData.save();
				serverList.setPrimaryEntries(listData);
			}

			minecraft.displayScreen(this);
		}
	}

	@Override
	protected void keyTyped(char paramChar, int paramInt) {
		int index = serverList.getSelectedIndex();
		SlotListWidget.SlotEntry slotEntry = index < 0 ? null : serverList.getEntry(index);

		// F5 reloads the screen
		if (paramInt == 63) {
			reopenScreen();
			return;
		}

		if (index >= 0) {

			// arrow up
			if (paramInt == 200) {

				// Shift with up swaps a saved server one place earlier in listData, then moves the
				// selection and view by one row to follow it.
				if (BaseGui.isShiftDown()) {

					if (index > 0 && slotEntry instanceof ServerEntry) {
						listData.swap(index, index - 1);
						selectServer(serverList.getSelectedIndex() - 1);
						serverList.scrollBy(-serverList.getSlotHeight());
						serverList.setPrimaryEntries(listData);
					}

				} else if (index > 0) {

					selectServer(serverList.getSelectedIndex() - 1);
					serverList.scrollBy(-serverList.getSlotHeight());

					if ((serverList.getEntry(serverList.getSelectedIndex()) instanceof FooterEntry)) {

						if (serverList.getSelectedIndex() > 0) {
							selectServer(serverList.getSize() - 1);
							serverList.scrollBy(-serverList.getSlotHeight());
						} else {
							selectServer(-1);
						}
					}
				} else {
					// Pressing up on the first row clears the selection.
					selectServer(-1);
				}

			// arrow down
			} else if (paramInt == 208) {

				if (BaseGui.isShiftDown()) {

					// Shift with down is bounded by listData's size, so the last saved server
					// can't move further. With three saved servers, index 2 stays put.
					if (index < listData.size() - 1) {
						listData.swap(index, index + 1);
						selectServer(index + 1);
						serverList.scrollBy(serverList.getSlotHeight());
						serverList.setPrimaryEntries(listData);
					}

				} else if (index < serverList.getSize()) {

					selectServer(serverList.getSelectedIndex() + 1);
					serverList.scrollBy(serverList.getSlotHeight());

					if ((serverList.getEntry(serverList.getSelectedIndex()) instanceof FooterEntry)) {

						if (serverList.getSelectedIndex() < serverList.getSize() - 1) {
							selectServer(serverList.getSize() + 1);
							serverList.scrollBy(serverList.getSlotHeight());
						} else {
							selectServer(-1);
						}
					}
				} else {
					selectServer(-1);
				}

			// anything but the enter keys
			} else if (paramInt != 28 && paramInt != 156) {
				super.keyTyped(paramChar, paramInt);
			} else {
				// Enter presses the join button through its position in buttons, and with no
				// selection the keys go to the base handler instead.
				onButtonClick((GuiButton) buttons.get(2));
			}
		} else {
			super.keyTyped(paramChar, paramInt);
		}
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float paramFloat) {

		tooltip = null;
		drawDefaultBackground();
		serverList.drawScreen(mouseX, mouseY, paramFloat);
		// 16777215 is 0xFFFFFF, white in RGB.
		drawCenteredString(fontRenderer, Translator.translate(strings[13]), width / 2, 20, 16777215);
		super.drawScreen(mouseX, mouseY, paramFloat);

		if (tooltip != null)
			drawHoveringText(Lists.newArrayList(Splitter.on("\n").split(tooltip)), mouseX, mouseY);
	}

	/**
	 * A saved entry joins its stored WorldMeta. A discovered entry gets a new WorldMeta with its
	 * address in the folder slot. Footer entries and an empty selection do nothing.
	 */
	public void joinSelected() {

		SlotListWidget.SlotEntry obj = serverList.getSelectedIndex() < 0 ? null : serverList.getEntry(serverList.getSelectedIndex());

		if (obj instanceof ServerEntry) {
			joinServer(((ServerEntry) obj).getServer());
		} else if (obj instanceof SecondaryEntry) {
			ServerDiscovery.ServerEntry serverEntry = ((SecondaryEntry) obj).getLanServer();
			joinServer(new WorldMeta(serverEntry.getName(), serverEntry.getAddress()));
		}
	}

	private void joinServer(WorldMeta meta) {
		minecraft.displayScreen(new ConnectScreen(this, minecraft, meta));
	}

	/**
	 * All three buttons are disabled first. A negative index leaves them disabled; any non-footer
	 * entry enables join, and edit and delete only for saved ServerEntry rows.
	 */
	public void selectServer(int paramInt) {
		serverList.setSelectedIndex(paramInt);
		SlotListWidget.SlotEntry obj = paramInt < 0 ? null : serverList.getEntry(paramInt);
		joinButton.enabled = false;
		editButton.enabled = false;
		deleteButton.enabled = false;
		if (obj != null && !(obj instanceof FooterEntry)) {
			joinButton.enabled = true;
			if (obj instanceof ServerEntry) {
				editButton.enabled = true;
				deleteButton.enabled = true;
			}
		}
	}

	public ServerPinger2 getTicker() {
		return ticker;
	}

	public void setTooltip(String paramString) {
		tooltip = paramString;
	}

	@Override
	protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
		super.mouseClicked(mouseX, mouseY, mouseButton);
		// Mouse events reach the list widget after the base screen has handled its buttons.
		serverList.mouseClicked(mouseX, mouseY, mouseButton);
	}

	@Override
	protected void mouseReleased(int mouseX, int mouseY, int mouseButton) {
		super.mouseReleased(mouseX, mouseY, mouseButton);
		serverList.mouseReleased(mouseX, mouseY, mouseButton);
	}

	public IndexedList getServerData() {
		return listData;
	}
}
