/*
 * Describes one block with an id, a title, a block type and a rank number, holding a list of Block
 * items. Gson parses it and a Parcel passes it between components. The Parcel form is the two
 * strings, then the two ints, then a presence byte, followed by the dataInfo list only when that
 * byte is 1. BANNERS collects six of the ten Type values so a block's type can be tested against
 * them with one contains call.
 */
package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HotBlock implements Parcelable {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    /**
     * The JSON key block_type is stored in type, which getType reads.
     */
    @SerializedName("block_type")
    private int type;

    @SerializedName("rank_number")
    private int rankNumber;

    @SerializedName("dataInfo")
    private List<Block> dataInfo;


    public HotBlock() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRankNumber() {
        return rankNumber;
    }

    public void setRankNumber(int rankNumber) {
        this.rankNumber = rankNumber;
    }

    public List<Block> getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(List<Block> dataInfo) {
        this.dataInfo = dataInfo;
    }

    @Override
    public String toString() {
        return "HotBlock{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", rankNumber=" + rankNumber +
                ", dataInfo=" + dataInfo +
                '}';
    }

    protected HotBlock(Parcel in) {
        id = in.readString();
        title = in.readString();
        type = in.readInt();
        rankNumber = in.readInt();
        // A value of 1 means the list is present; any other byte leaves dataInfo null.
        if (in.readByte() == 1) {
            // A new list is needed because readList adds the decoded Block items to the list
            // passed in.
            dataInfo = new ArrayList<>();
            in.readList(dataInfo, Block.class.getClassLoader());
        } else {
            dataInfo = null;
        }
    }

    public static final Creator<HotBlock> CREATOR = new Creator<HotBlock>() {
        @Override
        public HotBlock createFromParcel(Parcel in) {
            return new HotBlock(in);
        }

        @Override
        public HotBlock[] newArray(int size) {
            return new HotBlock[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeInt(rankNumber);
        // A null list writes only byte 0; otherwise byte 1 is followed by the list, which is the
        // layout the constructor's flag check expects.
        if (dataInfo == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            // writeList writes each Block through writeValue, so each one must be a type Parcel
            // can write.
            dest.writeList(dataInfo);
        }
    }

    /**
     * Arrays.asList gives a fixed-size list, so add and remove throw
     * UnsupportedOperationException. BANNERS.contains(8) is true because 8 is
     * TWO_ROW_BANNER_WITH_TITLE, while contains(5), LIVE, is false.
     */
    public static final List<Integer> BANNERS = Arrays.asList(
        Type.BIG_BANNER,
        Type.WIDE_BANNER,
        Type.GRID_BANNER,
        Type.SINGLE_BANNER_WITH_TITLE,
        Type.TWO_ROW_BANNER_WITH_TITLE,
        Type.SCREEN_WIDE_BANNER
    );

    /**
     * Plain int constants, so they compare directly with the int type field and can be boxed into
     * BANNERS.
     */
    public interface Type {
        int BIG_BANNER = 1;                   // 大圖
        int WIDE_BANNER = 2;                  // 廣角圖
        int GRID_BANNER = 3;                  // 九宮格
        int SINGLE_BANNER_WITH_TITLE = 4;     // 文字圖
        int LIVE = 5;                         // 直播頻道
        int VOD = 6;                          // 隨選上架
        int CHANNEL = 7;                      // 頻道台
        int TWO_ROW_BANNER_WITH_TITLE = 8;    // 2列
        int COMIC = 9;                        // 連載動漫
        int SCREEN_WIDE_BANNER = 10;          // 螢幕滿版
    }
}
