package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The view that shows the player.
 */
public class PlayerView extends View {
    public PlayerView(Context context) {
        super(context);
    }
}
