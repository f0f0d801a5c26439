/*
 * Tests the client's chat-command handling through lines typed into the game. Lines starting with
 * "." go to a command handler and are not sent, while other lines are sent as chat. The handlers
 * change modules, key bindings, the friend and xray lists, the session name and macros, and lines
 * of "." plus a space reach handlers whose names are hidden. Chat messages printed with an id
 * replace earlier lines with the same id.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

public class CommandsTest extends ClientTestBase {

    @Test
    public void helpListsEveryHandlerWithItsUsage() {
        // ".help" prints one chat line per entry of settings.modules, so the number of chat lines
        // must equal the number of handlers.
        type(".help");
        int handlers = Client2.INSTANCE.settings.modules.size();
        assertTrue(handlers >= 13);
        assertEquals(handlers, game.chatLines.size());
        assertTrue(game.chatLines.contains("\u00a77friend - .friend [add|remove <name>]"));
        // For a package name that holds no classes, findClasses gives null rather than an empty
        // result.
        assertNull(ClassFinder.findClasses("unnamed.none"));
    }

    /**
     * Each stored chat line is read as an ItemDrop. Its getCount is compared with the message id,
     * and for a match its getItem text, passed through ChatColor.func_110646_a, is kept in chat
     * order.
     */
    private static List<String> linesOf(ChatOverlay chat, int id) {
        List<String> texts = new ArrayList<String>();
        for (Object line : chat.chatLines) {
            if (((ItemDrop) line).getCount() == id) {
                texts.add(ChatColor.func_110646_a(((ItemDrop) line).getItem().getText()));
            }
        }
        return texts;
    }

    @Test
    public void aMessageWithAnIdReplacesAllItsWrappedLinesAndItsHistory() {
        ChatOverlay chat = game.ingameGui.getOverlay();
        StringBuilder longText = new StringBuilder();
        // Sixty copies of "word " make 300 characters, enough to wrap onto more than one chat line
        // under id 7.
        for (int i = 0; i < 60; i++) {
            longText.append("word ");
        }
        chat.printChatMessageWithId(new LiteralExpression(longText.toString()), 7);
        assertTrue(linesOf(chat, 7).size() > 1);
        // A second message with id 7 must remove every wrapped line of the first, not just one of
        // them.
        chat.printChatMessageWithId(new LiteralExpression("short"), 7);
        assertEquals(Arrays.asList("short"), linesOf(chat, 7));
        // Rebuilding twice from the history must neither bring back the long message nor duplicate
        // the short one.
        chat.rebuildChat();
        chat.rebuildChat();
        assertEquals(Arrays.asList("short"), linesOf(chat, 7));
    }

    @Test
    public void commandLinesAreNotSentButOtherLinesAre() {
        // A lone "." also counts as a command line and is not sent.
        type(".help", "hello", ".");
        assertFalse(game.chatLines.contains("<Player> .help"));
        assertFalse(game.chatLines.contains("<Player> ."));
        assertTrue(game.chatLines.contains("<Player> hello"));
    }

    @Test
    public void toggleSwitchesTheNamedModule() {
        TestModule module = addModule("Step");
        // The module name is matched regardless of case: "step" finds the module added as "Step".
        type(".toggle step");
        assertTrue(module.isEnabled());
        assertTrue(Client2.INSTANCE.renderer.activeModules.contains(module));
        type(".toggle Step");
        assertFalse(module.isEnabled());
        type(".toggle nothing");
        assertEquals("\u00a7cNo module nothing", lastChat());
    }

    @Test
    public void bindSetsTheKeyThatTogglesTheModule() {
        TestModule module = addModule("Step");
        // The key name "k" resolves to the same index as "K", and pressing that key then toggles
        // the module on.
        type(".bind Step k");
        assertEquals(Keyboard.getKeyIndex("K"), module.getSlot());
        game.pressKey(Keyboard.getKeyIndex("K"));
        assertTrue(module.isEnabled());
        // A key name that is not a key leaves the binding alone and prints the command's usage.
        type(".bind Step nokey");
        assertEquals("\u00a7c.bind <module> <key>", lastChat());
    }

    @Test
    public void bindTakesAModuleNameOfTwoWordsAndToggleAloneGivesItsUsage() {
        ToggleModule step = Client2.INSTANCE.renderer.stepOption;
        boolean enabled = step.isEnabled();
        // The module name may span two words, so "step option" names stepOption; the "!key K" line
        // then flips it.
        type(".bind step option K", "!key K");
        assertEquals(!enabled, step.isEnabled());
        List<ToggleModule> on = new ArrayList<ToggleModule>(Client2.INSTANCE.renderer.activeModules);
        // With no module name, ".toggle" prints its usage, and the active list is compared before
        // and after to show no module changed.
        type(".toggle");
        assertEquals("\u00a7c.toggle <module>", lastChat());
        assertEquals(on, Client2.INSTANCE.renderer.activeModules);
    }

    @Test
    public void friendAddsListsAndRemoves() {
        // ".friend" with no arguments prints the list in brackets.
        type(".friend add Alex", ".friend");
        assertEquals(Arrays.asList("Alex"), Client2.INSTANCE.renderer.friends);
        assertEquals("\u00a77[Alex]", lastChat());
        type(".friend remove Alex");
        assertTrue(Client2.INSTANCE.renderer.friends.isEmpty());
        // Removing a name that is already gone reports it instead of failing silently.
        type(".friend remove Alex");
        assertEquals("\u00a77Alex not on the list", lastChat());
    }

    @Test
    public void vclipMovesThePlayerUp() {
        double y = game.player.posY;
        // A "." line followed by a space and a number raises posY by that number, here 3.
        game.sendChatMessage(". 3");
        assertEquals(y + 3, game.player.posY, 1e-9);
    }

    @Test
    public void vclipIgnoresAnArgumentThatIsNoNumber() {
        double y = game.player.posY;
        // An argument that does not parse as a number leaves the position unchanged.
        game.sendChatMessage(". x");
        assertEquals(y, game.player.posY, 1e-9);
    }

    @Test
    public void sayLineIsSentAsChat() {
        game.sendChatMessage(". hi there");
        assertTrue(game.chatLines.contains("<Player> hi there"));
    }

    @Test
    public void hiddenItemHandlerTellsTheIdOfTheItemOfThatName() {
        String name = Items.stick.getDisplayName(new ItemStack2(Items.stick, 1));
        // The reply is the prefix, the item's display name and then its numeric id. Exactly one
        // chat line begins with the prefix and the name.
        type(". " + name);
        assertTrue(game.chatLines.contains("\u00a77" + name + Item2.getIdFromItem(Items.stick)));
        assertEquals(1, game.chatLines.stream().filter(line -> line.startsWith("\u00a77" + name)).count());
    }

    @Test
    public void nameChangesTheSessionName() {
        type(".name Bob");
        assertEquals("Bob", game.getSession().getUsername());
        // ".name" without an argument keeps the current session name.
        type(".name");
        assertEquals("Bob", game.getSession().getUsername());
    }

    @Test
    public void macroTypesItsLineOnItsKey() {
        // Defining a macro does not run its line, so the friend list stays empty until F6 is
        // pressed.
        type(".macro F6 .friend add Zed");
        assertTrue(Client2.INSTANCE.renderer.friends.isEmpty());
        game.pressKey(Keyboard.getKeyIndex("F6"));
        assertEquals(Arrays.asList("Zed"), Client2.INSTANCE.renderer.friends);
    }

    @Test
    public void xrayKeepsTheBlockList() {
        // The list holds Integer ids in the order they were added: after adding 56 and 14 and
        // removing 56, only 14 is left.
        type(".xray add 56", ".xray add 14", ".xray remove 56");
        assertEquals(Arrays.asList(14), Client2.INSTANCE.renderer.xrayBlocks);
        type(".xray add gold");
        assertEquals("\u00a7c.xray [add|remove <block id>]", lastChat());
    }

    @Test
    public void spammerSendsEachTickUntilStopped() {
        // The command line and the two empty lines after it give exactly three sent "buy"
        // messages.
        type(".spammer buy", "", "");
        long sent = game.chatLines.stream().filter("<Player> buy"::equals).count();
        assertEquals(3, sent);
        // ".spammer" with no text stops the sending, so later lines add no "buy" message to the
        // count.
        type(".spammer", "", "");
        assertEquals(sent + 0, game.chatLines.stream().filter("<Player> buy"::equals).count());
    }

    @Test
    public void hiddenReloadHandlerTogglesEveryModule() {
        TestModule on = addModule("Step");
        TestModule off = addModule("Spin");
        // Each module is flipped: the enabled one goes off and the disabled one goes on.
        on.setEnabled(true);
        game.sendChatMessage(". all");
        assertFalse(on.isEnabled());
        assertTrue(off.isEnabled());
    }

    @Test
    public void hiddenEnchantHandlerNeedsCreative() {
        // The first render builds the chunk renderers. The first of them is kept so a later frame
        // can be checked for a rebuild.
        game.render();
        CompiledChunk drawn = Minecraft.getWorldRenderer().chunks.get(0);
        // Outside creative mode the line does nothing: no enchantment is added and the next frame
        // reuses the same chunk renderer.
        game.sendChatMessage(". e");
        assertTrue(game.player.enchantments.isEmpty());
        game.render();
        assertSame(drawn, Minecraft.getWorldRenderer().chunks.get(0));
        game.abilities.creativeMode = true;
        game.sendChatMessage(". e");
        assertFalse(game.player.enchantments.isEmpty());
        // the world renderer was reloaded: the next frame draws the world with chunk renderers made anew
        game.render();
        assertNotSame(drawn, Minecraft.getWorldRenderer().chunks.get(0));
    }
}
