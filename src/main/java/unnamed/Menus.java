package unnamed;

/** R.menu under the name the code reads. */
public final class Menus {
    public static final int main_menu = R.menu.main_menu;

    private Menus() {
    }
}
