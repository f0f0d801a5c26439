// Stands in for the window in which a book is written (nothing is drawn here).
package unnamed;

public class BookEditScreen extends BaseGui {
    public final Player2 player;
    public final ItemStack2 book;
    public final boolean editable;

    public BookEditScreen(Player2 player, ItemStack2 book, boolean editable) {
        this.player = player;
        this.book = book;
        this.editable = editable;
    }
}
