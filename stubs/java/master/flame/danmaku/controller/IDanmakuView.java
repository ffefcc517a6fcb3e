// Stand-in for DanmakuFlameMaster's IDanmakuView: a barrage view that is given messages and can be shown or hidden.
package master.flame.danmaku.controller;

public interface IDanmakuView {

    /**
     * Shows the message on the barrage; a hidden barrage drops it.
     */
    void addDanmaku(String text);

    void show();

    void hide();
}
