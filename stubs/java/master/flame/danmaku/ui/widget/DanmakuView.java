// Stand-in for DanmakuFlameMaster's DanmakuView: no scrolling renderer, the latest barrage messages shown as lines of text.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.LinkedList;

import master.flame.danmaku.controller.IDanmakuView;

public class DanmakuView extends TextView implements IDanmakuView {

    private static final int MAX_LINES = 3;

    private final LinkedList<String> mLines = new LinkedList<>();

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addDanmaku(String text) {
        if (getVisibility() == VISIBLE) {
            mLines.add(text);
            if (mLines.size() > MAX_LINES) {
                mLines.removeFirst();
            }
            setText(TextUtils.join("\n", mLines));
        }
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Hides the barrage and forgets what it showed.
     */
    @Override
    public void hide() {
        setVisibility(GONE);
        mLines.clear();
        setText("");
    }
}
