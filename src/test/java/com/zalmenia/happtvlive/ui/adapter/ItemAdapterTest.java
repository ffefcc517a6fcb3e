/*
 * Checks each of ItemAdapter's view types, and its support for several click listeners. Each table
 * row gives an item class, the JSON for Gson, the expected holder class name, a view id and the
 * text that view must show. A row's index plus one is its view type, so the table's order must
 * follow the type numbering. Each type is built as a one-item adapter, then created and bound
 * against a themed RecyclerView parent before its holder class and text are compared.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalmenia.happtvlive.AppTest;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.model.Block;
import com.zalmenia.happtvlive.model.BlockDataInfo;
import com.zalmenia.happtvlive.model.Comment;
import com.zalmenia.happtvlive.model.Episode;
import com.zalmenia.happtvlive.model.HpointItem;
import com.zalmenia.happtvlive.model.ListItem;
import com.zalmenia.happtvlive.model.Message;
import com.zalmenia.happtvlive.model.PaidRecord;
import com.zalmenia.happtvlive.model.SubscriptionItem;
import com.zalmenia.happtvlive.model.SubscriptionRecord;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ItemAdapterTest extends AppTest {

    /**
     * A shared create_time with milliseconds that lets record formatting be checked: comments show
     * only the date, and paid records show date and time to the second.
     */
    private static final String TIME = "\"create_time\":\"2024-05-01T08:05:09.123Z\"";

    /** Rule: each of ItemAdapter's 17 view types inflates its layout, makes its holder and binds its item. */
    @Test
    public void viewTypesInflateAndBind() {
        // A null expected text skips the view check, as for the banner, whose id is 0. The
        // expected texts are derived from the JSON. HpointItem shows its currency then $ and
        // amount minus discount, 330 - 30 = 300, giving NT$300. SubscriptionItem shows point minus
        // discount, 300 - 50 = 250 點. The grid episode shows its number 3, not its title.
        Object[][] rows = {
                {ListItem.class, "{\"name\":\"訂閱方案\"}", "ListItemViewHolder", R.id.name, "訂閱方案"},
                {ListItem.class, "{\"name\":\"購買紀錄\"}", "ListItem2ViewHolder", R.id.name, "購買紀錄"},
                {ListItem.class, "{\"name\":\"暱稱\"}", "ListItemViewHolder", R.id.name, "暱稱"},
                {Block.class, "{\"channel_name\":\"快樂新聞台\",\"click_count\":1520}", "ChannelItemViewHolder", R.id.view_count_text, "1520"},
                {Block.class, "{\"channel_name\":\"快樂偶像劇\",\"episode_count\":4}", "VodItemViewHolder", R.id.episode_count_text, "共 4 集"},
                {Block.class, "{\"channel_name\":\"流行音樂台\"}", "MusicItemViewHolder", R.id.title_text, "流行音樂台"},
                {Block.class, "{\"title\":\"年度活動\"}", "BannerItemViewHolder", 0, null},
                {Block.class, "{\"channel_name\":\"勇者傳說\"}", "ComicItemViewHolder", R.id.title_text, "勇者傳說"},
                {BlockDataInfo.class, "{\"title\":\"貓咪日常\",\"info\":\"每週更新\"}", "ComicItemViewHolder", R.id.sub_title_text, "每週更新"},
                {Episode.class, "{\"title\":\"第一集 相遇\",\"number\":1}", "EpisodeItemViewHolder", R.id.name, "第一集 相遇"},
                {Episode.class, "{\"title\":\"第三集 告白\",\"number\":3}", "EpisodeGridItemViewHolder", R.id.name, "3"},
                {Comment.class, "{\"nickname\":\"小美\"," + TIME + "}", "CommentItemViewHolder", R.id.time, "2024-05-01"},
                {Message.class, "{\"from\":\"阿明\",\"message\":\"加油\",\"date\":\"2024-05-01T08:05:09.123Z\"}", "MessageItemViewHolder", R.id.message, "加油"},
                {PaidRecord.class, "{\"amount\":140," + TIME + "}", "PaidRecordItemViewHolder", R.id.time, "2024-05-01 08:05:09"},
                {SubscriptionRecord.class, "{\"item_title\":\"週方案\"," + TIME + "}", "SubscriptionRecordItemViewHolder", R.id.content, "週方案"},
                {HpointItem.class, "{\"point\":1200,\"amount\":330,\"discount\":30,\"currency\":\"NT\"}", "HpointItemViewHolder", R.id.btn_purchase, "NT$300"},
                {SubscriptionItem.class, "{\"title\":\"月方案\",\"point\":300,\"discount\":50}", "SubscriptionItemViewHolder", R.id.btn_purchase, "250 點"},
        };
        // Wrapping the application in AppTheme lets layouts that use theme attributes inflate. The
        // parent is only handed to onCreateViewHolder.
        RecyclerView parent = new RecyclerView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        // Types start at 1, so type t reads table row t - 1.
        for (int type = 1; type <= rows.length; type++) {
            Object[] row = rows[type - 1];
            Parcelable item = (Parcelable) new Gson().fromJson((String) row[1], (Class<?>) row[0]);
            // A new one-item adapter for each type; getItemViewType(0) must return the type it was
            // built with.
            ItemAdapter adapter = new ItemAdapter(type, Collections.singletonList(item));
            assertEquals(type, adapter.getItemViewType(0));
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, type);
            adapter.onBindViewHolder(holder, 0);
            // Holders are compared by simple name, so they may stay nested or non-public.
            assertEquals(row[2], holder.getClass().getSimpleName());
            if (row[4] != null) {
                TextView view = holder.itemView.findViewById((Integer) row[3]);
                // For EDIT_ITEM the expected value is read from the hint, and for every other type
                // from the text. "type " + type labels any failure.
                assertEquals("type " + type, row[4], (type == ItemAdapter.Type.EDIT_ITEM ? view.getHint() : view.getText()).toString());
            }
        }
    }

    /** Click listeners given together to ItemAdapter each hear a row's click. */
    @Test
    public void everyListenerHearsClicks() {
        // The same listener is passed twice, so one click must record the item twice. That shows
        // each listener given is called, not just the first or the last.
        List<Parcelable> heard = new ArrayList<>();
        ItemAdapter.OnItemClickListener listener = heard::add;
        ListItem item = new ListItem("訂閱方案");
        ItemAdapter adapter = new ItemAdapter(ItemAdapter.Type.LIST_ITEM, Collections.singletonList(item), listener, listener);
        RecyclerView parent = new RecyclerView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, ItemAdapter.Type.LIST_ITEM);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        assertEquals(Arrays.asList(item, item), heard);
    }
}
