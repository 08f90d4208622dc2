// Stand-in for android.support.v7.app.MediaRouteButton (mediarouter-v7): the cast button, hidden while no route is available (always, here).
package android.support.v7.app;

import android.content.Context;
import android.support.v7.media.MediaRouteSelector;
import android.util.AttributeSet;
import android.view.View;

public class MediaRouteButton extends View {

    private MediaRouteSelector mSelector;

    public MediaRouteButton(Context context) {
        this(context, null);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(getVisibility());
    }

    public void setRouteSelector(MediaRouteSelector selector) {
        if (selector == null) {
            throw new IllegalArgumentException("selector must not be null");
        }
        mSelector = selector;
    }

    /** A visible button shows as invisible: no media route provider exists, so no route is available. */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility == VISIBLE ? INVISIBLE : visibility);
    }
}
