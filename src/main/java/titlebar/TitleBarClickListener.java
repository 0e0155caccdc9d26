package titlebar;

/**
 * Clicks on the parts of a title bar; the back button reports BACK.
 */
public interface TitleBarClickListener {
    int BACK = 81;

    void onTitleBarClick(int id);
}
