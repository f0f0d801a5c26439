/*
 * Tests the title screen's buttons and the account screen opened from it, by clicking at button
 * centres and typing input lines. Each test starts from an empty shared account list and a fresh
 * TitleScreen. Helpers find buttons by id, treat all but id 69 as the menu's entry buttons, and
 * pick the entry whose registered screen class is StatusScreen. Login runs on the screen's login
 * thread, so tests join that thread before reading the session. The account tests cover masking,
 * offline login by double click, typed entries and the refusal of an empty name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

/** The client's title menu and its account screen, reached as the start reaches them. */
public class TitleMenuTest extends ClientTestBase {
    private TitleScreen title;

    @Before
    public void showTitle() {
        // The account list is static, so clearing it keeps accounts added by one test out of the
        // next.
        ClientState.accounts.clear();
        title = new TitleScreen();
        game.displayScreen(title);
    }

    private List<GuiButton> entryButtons() {
        List<GuiButton> result = new ArrayList<GuiButton>();
        for (Object button : title.buttons) {
            // Leaving out id 69 leaves one button for each registry entry, which the first test
            // checks by size.
            if (((GuiButton) button).buttonId != 69) {
                result.add((GuiButton) button);
            }
        }
        return result;
    }

    private void clickButton(GuiButton button) {
        // Aims at the button's middle: a button at x 100 with width 200 is clicked at x 200;
        // integer division rounds odd sizes down.
        game.click(button.xPosition + button.width / 2, button.yPosition + button.height / 2, 0);
    }

    private StatusScreen openAccounts() {
        for (GuiButton button : entryButtons()) {
            if (ScreenRegistry.screens.get(button.buttonId).getEntityClass() == StatusScreen.class) {
                clickButton(button);
                return (StatusScreen) game.currentScreen;
            }
        }
        throw new AssertionError("no account screen in the menu");
    }


    private GuiButton button(BaseGui screen, int id) {
        for (Object button : screen.buttons) {
            if (((GuiButton) button).buttonId == id) {
                return (GuiButton) button;
            }
        }
        throw new AssertionError("no button " + id);
    }

    /** Clicks into the name field and types the name, then into the password field, and presses Add, as input lines. */
    private void addAccount(StatusScreen screen, String name, String password) {
        // The fields are reached 77 to the left and right of the centre, 32 above the bottom edge;
        // on a 427 wide screen that is x 136 and x 290.
        type("!click " + (screen.width / 2 - 77) + " " + (screen.height - 32), "!type " + name);
        type("!click " + (screen.width / 2 + 77) + " " + (screen.height - 32), "!type " + password);
        clickButton(button(screen, 0));
    }

    private void awaitLogin(StatusScreen screen) throws InterruptedException {
        // Waits up to ten seconds; if the thread is still alive the assertion fails, so the
        // session is never read before login has finished.
        screen.login.join(10000);
        assertFalse(screen.login.isAlive());
    }

    @Test
    public void menuHasAButtonPerRegisteredScreenAndEachOpensIt() {
        assertTrue(ScreenRegistry.screens.size() > 0);
        assertEquals(ScreenRegistry.screens.size(), entryButtons().size());
        for (GuiButton button : entryButtons()) {
            // The title is shown again before each click, because each click leaves it for another
            // screen.
            game.displayScreen(title);
            clickButton(button);
            assertSame(ScreenRegistry.screens.get(button.buttonId).getEntityClass(), game.currentScreen.getClass());
        }
    }

    @Test
    public void addedAccountIsListedWithItsPasswordMasked() {
        final List<String> drawn = new ArrayList<String>();
        // The replacement renderer records every string drawn, so one render shows which texts
        // reached the screen.
        game.fontRenderer = new BaseTextRenderer() {
            @Override
            public int drawString(String text, int x, int y, int color) {
                drawn.add(text);
                return super.drawString(text, x, y, color);
            }
        };
        StatusScreen screen = openAccounts();
        addAccount(screen, "Alex", "secret");

        assertEquals(1, ClientState.accounts.size());
        // Clearing drops the strings drawn while adding, so only the frame from render() is
        // checked.
        drawn.clear();
        game.render();
        assertTrue(drawn.contains("Alex"));
        // Six asterisks, one for each letter of the password.
        assertTrue(drawn.contains("******"));
        assertFalse(drawn.contains("secret"));
    }

    @Test
    public void doubleClickOnARowLogsInOfflineUnderItsName() throws InterruptedException {
        StatusScreen screen = openAccounts();
        addAccount(screen, "Alex", "");

        // Two clicks at the same point on the single account's row, y 22, make a double click;
        // with an empty password that account logs in offline under its name.
        game.click(screen.width / 2, 22, 0);
        game.click(screen.width / 2, 22, 0);
        awaitLogin(screen);

        assertEquals("Alex", game.getSession().getUsername());
        assertEquals("Alex", game.getSession().getProfile().getName());
    }

    @Test
    public void accountsTypedInAreAddedAndANameAloneLogsInOffline() throws InterruptedException {
        StatusScreen screen = openAccounts();
        // With focus in the name field, TAB moves typing to the password field, so the first pair
        // is added without clicking the fields.
        type("!type Alex", "!key TAB", "!type secret");
        clickButton(button(screen, 0));
        addAccount(screen, "Bob", "hunter2");
        assertEquals(2, ClientState.accounts.size());
        // The pair's second element holds the password.
        assertEquals("secret", ClientState.accounts.get(0).second);

        // Only a name is typed before the button with id 1 is pressed; the session takes that
        // name.
        type("!click " + (screen.width / 2 - 77) + " " + (screen.height - 32), "!type Steve");
        clickButton(button(screen, 1));
        awaitLogin(screen);
        assertEquals("Steve", game.getSession().getUsername());

        // With a limit of 5, the cursor at the end of "abcde" and the selection end moved to 2,
        // writing "x" replaces "cde", which gives "abx".
        GuiEditField field = new GuiEditField(game.fontRenderer, 0, 0, 200, 20);
        field.setMaxStringLength(5);
        field.setText("abcde");
        field.setSelectionEnd(2);
        field.writeText("x");
        assertEquals("abx", field.getText());

        // a field disabled while it has the focus takes no more typing
        field.setFocused(true);
        field.setEnabled(false);
        // 21 is passed as the key code along with the character; false means the field did not
        // handle the key.
        assertFalse(field.textboxKeyTyped('y', 21));
        assertEquals("abx", field.getText());
    }

    @Test
    public void loginWithAnEmptyNameIsRefused() throws InterruptedException {
        StatusScreen screen = openAccounts();
        Session2 before = game.getSession();

        // Nothing is typed before the press, so the same session object must stay in place under
        // the name "Player".
        clickButton(button(screen, 1));
        awaitLogin(screen);

        assertSame(before, game.getSession());
        assertEquals("Player", game.getSession().getUsername());
    }
}
