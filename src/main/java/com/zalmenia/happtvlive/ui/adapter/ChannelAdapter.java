/*
 * Builds the pages of a tabbed pager, one per sub-menu, where every page shows the same content no
 * matter its position. The shared mType picks the page layout. Type 1 stacks "hot" blocks such as
 * banners, carousels and grids, and any other type shows a two-column grid of channels. setBlocks,
 * setChannels and clear swap the data and notify the pager. Because getItemPosition returns
 * POSITION_NONE, each notification rebuilds every page from the current fields. Item clicks go
 * through processBlock, which turns the tapped item into an IntentBuilder call.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.model.Block;
import com.zalmenia.happtvlive.model.HotBlock;
import com.zalmenia.happtvlive.model.SubMenu;
import com.zalmenia.happtvlive.ui.widget.GridItemDecoration;
import com.zalmenia.happtvlive.util.IntentBuilder;
import com.zalmenia.happtvlive.util.Logger;
import com.zalmenia.happtvlive.util.Utils;
import com.zalmenia.happtvlive.util.helper.AnalyticsHelper;
import com.rd.PageIndicatorView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends PagerAdapter {

  /**
   * One value feeds both the GridLayoutManager and the GridItemDecoration, so the spacing matches
   * the number of columns.
   */
  private static final int COLUMN_SIZE = 2;
  /**
   * Carousel auto-scroll interval in milliseconds, so five seconds per slide.
   */
  private static final int UPDATE_INTERVAL = 5000;

  private List<SubMenu> mSubMenus;
  private List<HotBlock> mBlocks;
  private List<Block> mChannels;
  private Context mContext;
  /**
   * Starts at 5, which is neither 1 nor 7, so until a setter runs the pages render as channel
   * grids in channel item style.
   */
  private int mType = 5;

  /**
   * Keeps the caller's list by reference, so later changes to it show only after
   * notifyDataSetChanged.
   */
  public ChannelAdapter(Activity context, List<SubMenu> subMenus) {
    mContext = context;
    mSubMenus = subMenus;
  }

  /**
   * Empties the lists in place, which are the caller's own lists, and keeps mType, so the rebuilt
   * pages keep their layout but have no items.
   */
  public void clear() {
    if (mChannels != null) {
      mChannels.clear();
    }
    if (mBlocks != null) {
      mBlocks.clear();
    }
    notifyDataSetChanged();
  }

  /**
   * type 1 switches to the block layout, 7 gives a VOD-style grid, and any other value gives a
   * channel-style grid.
   */
  public void setChannels(int type, List<Block> channels) {
    mType = type;
    mChannels = channels;
    notifyDataSetChanged();
  }

  public void setBlocks(List<HotBlock> blocks) {
    mType = 1;
    mBlocks = blocks;

    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    // The page count follows only the sub-menus and not the size of whichever data list is set.
    return mSubMenus != null ? mSubMenus.size() : 0;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // A position past the end of the list gets an empty title instead of throwing.
    return mSubMenus != null && mSubMenus.size() > position
        ? mSubMenus.get(position).getTitle()
        : "";
  }

  @NonNull @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    // position is not used below, so each page is built from the same shared data.
    Logger.d("Adapter Menu.Type = " + mType);
    View layout;
    if (1 == mType) {
      layout = LayoutInflater.from(mContext).inflate(R.layout.frame_block, container, false);
      ButterKnife.bind(layout);
      LinearLayout linearLayout =
          ButterKnife.findById(layout, R.id.scrollview_content);
      // Clears any children the inflated layout brings with it, so the page holds only the blocks
      // added below.
      linearLayout.removeAllViews();
      for (HotBlock block : mBlocks) {
        applyBlock(linearLayout, block);
      }
    } else {
      // VOD item style is used only when mType is 7, and every other non-block type gets channel
      // style.
      int type = ItemAdapter.Type.CHANNEL;
      if (7 == mType) {
        type = ItemAdapter.Type.VOD;
      }
      layout = LayoutInflater.from(mContext).inflate(R.layout.frame_channel, container, false);
      ButterKnife.bind(layout);
      RecyclerView recyclerView =
          ButterKnife.findById(layout, R.id.recycler_view);

      GridItemDecoration gridDecoration = new GridItemDecoration(
          mContext.getResources().getDimensionPixelSize(R.dimen.item_margin), COLUMN_SIZE);
      recyclerView.setLayoutManager(new GridLayoutManager(mContext, COLUMN_SIZE));
      recyclerView.setHasFixedSize(true);
      recyclerView.setItemAnimator(new DefaultItemAnimator());
      recyclerView.setNestedScrollingEnabled(false);
      recyclerView.removeItemDecoration(gridDecoration);
      recyclerView.addItemDecoration(gridDecoration);

      // A null or empty list is swapped for a fresh empty list, so ItemAdapter never gets null;
      // this also detaches mChannels from an empty list the caller passed in.
      if (mChannels == null || mChannels.size() == 0) {
        mChannels = new ArrayList<>();
      }

      ItemAdapter adapter = new ItemAdapter(type, mChannels, new ItemAdapter.OnItemClickListener() {
        @Override public void onItemClick(Parcelable item) {
          if (item instanceof Block) {
            Block block = (Block) item;

            Logger.d("Adapter channel Type = " + block.getChannelType());

            // Channel type 1 opens a channel, 2 a live view, 4 a VOD detail and 8 the comic
            // screen, and any other value does nothing. These cases pass getId(), while
            // processBlock passes getSource().
            switch (block.getChannelType()) {
              case 1:
                IntentBuilder.showChannel(mContext, block.getId());
                break;
              case 2:
                IntentBuilder.showLive(mContext, block.getId());
                break;
              case 4:
                IntentBuilder.showVodDetail(mContext, block.getId());
                break;
              case 8:
                IntentBuilder.showComic(mContext);
                break;
            }
          }
        }
      });
      recyclerView.setAdapter(adapter);
    }

    // The page has to be attached here, and the returned object is the view itself, which
    // isViewFromObject checks by identity.
    container.addView(layout);

    return layout;
  }

  /**
   * Adds one block to the vertical list, followed by a white divider of item_margin height. A
   * block type not listed in the switch adds only the divider.
   */
  void applyBlock(LinearLayout layout, HotBlock block) {
    LayoutInflater inflater = LayoutInflater.from(mContext);
    Point screenSize = Utils.getScreenSize(mContext);

    switch (block.getType()) {
      case HotBlock.Type.BIG_BANNER:
        updateBigBanner(screenSize, inflater, layout, block);
        break;
      case HotBlock.Type.WIDE_BANNER:
        updateWideBanner(screenSize, inflater, layout, block);
        break;
      case HotBlock.Type.GRID_BANNER:
      case HotBlock.Type.LIVE:
      case HotBlock.Type.VOD:
      case HotBlock.Type.CHANNEL:
      case HotBlock.Type.TWO_ROW_BANNER_WITH_TITLE:
      case HotBlock.Type.COMIC:
        updateGridBanner(block.getType(), inflater, layout, block);
        break;
      case HotBlock.Type.SINGLE_BANNER_WITH_TITLE:
        updateBannerWithTitle(screenSize, inflater, layout, block);
        break;
      case HotBlock.Type.SCREEN_WIDE_BANNER:
        updateScreenWideBanner(screenSize, inflater, layout, block);
        break;
    }

    ImageView divider = new ImageView(mContext);
    divider.setImageDrawable(new ColorDrawable(Color.WHITE));
    layout.addView(divider,
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            mContext.getResources().getDimensionPixelSize(R.dimen.item_margin)));
  }

  /**
   * The title view is added even when the title is empty and is only hidden, so each block starts
   * with the same child layout.
   */
  void updateBlockTitle(LayoutInflater inflater, LinearLayout parent, HotBlock block) {
    View view = inflater.inflate(R.layout.frame_title, null);
    ButterKnife.bind(view);
    parent.addView(view);
    TextView titleTextView = ButterKnife.findById(view, R.id.title_text);
    titleTextView.setText(block.getTitle());
    titleTextView.setVisibility(TextUtils.isEmpty(block.getTitle()) ? View.GONE : View.VISIBLE);
  }

  /**
   * Shows the item's name in a caption view under the banner image.
   */
  void updateBannerTitle(LayoutInflater inflater, LinearLayout parent, Block block) {
    View view = inflater.inflate(R.layout.frame_banner_title, null);
    ButterKnife.bind(view);
    parent.addView(view);
    TextView titleTextView = ButterKnife.findById(view, R.id.banner_text);
    titleTextView.setText(block.getName());
  }

  /**
   * Shows only the first item of the block, at a height of two-thirds of the screen width; for
   * example a width of 1080 gives 720.
   */
  void updateBannerWithTitle(final Point screenSize, LayoutInflater inflater, LinearLayout parent,
      final HotBlock block) {
    updateBlockTitle(inflater, parent, block);
    List<Block> list = block.getDataInfo();

    // With no items, only the block title is added.
    if (list.size() > 0) {
      LinearLayout layout = new LinearLayout(mContext);
      layout.setOrientation(LinearLayout.VERTICAL);
      layout.setBackgroundResource(R.drawable.border);
      LinearLayout.LayoutParams layoutParams =
          new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
              (int) (screenSize.x / 3.0 * 2.0));
      int padding = mContext.getResources().getDimensionPixelSize(R.dimen.item_margin);

      View view = inflater.inflate(R.layout.frame_banner, null);
      ButterKnife.bind(view);
      ImageView image = ButterKnife.findById(view, R.id.image);

      image.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The first item is read again when tapped, so the click follows the block's list as it
          // stands at that moment.
          if (block.getDataInfo().get(0) != null) {
            processBlock(block.getType(), block.getDataInfo().get(0));
          }
        }
      });

      layout.addView(view, layoutParams);
      // An empty image path gets a light grey placeholder instead of a Picasso load.
      if (!TextUtils.isEmpty(list.get(0).getImagePath())) {
        Picasso.with(mContext).load(list.get(0).getImagePath()).fit().into(image);
      } else {
        image.setImageDrawable(new ColorDrawable(Color.parseColor("#eeeeee")));
      }
      // The caption goes into the same bordered vertical container, below the image.
      updateBannerTitle(inflater, layout, list.get(0));

      LinearLayout.LayoutParams bannersParams =
          new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.WRAP_CONTENT);
      bannersParams.setMargins(padding, 0, padding, 0);
      parent.addView(layout, bannersParams);
    }
  }

  /**
   * 3:2 carousel, so for a width of 1080 the height is 1080 / 3 * 2 = 720.
   */
  void updateBigBanner(Point screenSize, LayoutInflater inflater, LinearLayout parent,
      HotBlock block) {
    updateBanner(screenSize, 3.0, 2.0, inflater, parent, block);
  }

  /**
   * 5:1 carousel, so for a width of 1080 the height is 1080 / 5 * 1 = 216.
   */
  void updateScreenWideBanner(Point screenSize, LayoutInflater inflater, LinearLayout parent,
      HotBlock block) {
    updateBanner(screenSize, 5.0, 1.0, inflater, parent, block);
  }

  /**
   * Height is screenSize.x / x * y, computed in doubles and then truncated to int.
   */
  void updateBanner(Point screenSize, double x, double y, LayoutInflater inflater,
      LinearLayout parent, HotBlock block) {
    updateBlockTitle(inflater, parent, block);

    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            (int) (screenSize.x / x * y));

    // An untitled big banner spans the full width; all others get side margins
    if (HotBlock.Type.BIG_BANNER != block.getType() || !TextUtils.isEmpty(block.getTitle())) {
      int padding = mContext.getResources().getDimensionPixelSize(R.dimen.item_margin);
      layoutParams.setMargins(padding, 0, padding, 0);
    }

    View view = inflater.inflate(R.layout.frame_banner_pager, null);
    ButterKnife.bind(view);
    AutoScrollViewPager pager =
        ButterKnife.findById(view, R.id.banner_pager);
    PageIndicatorView indicator = ButterKnife.findById(view, R.id.indicator);
    parent.addView(view, layoutParams);
    // The pager is already in the hierarchy when the overload below gives it data and starts
    // scrolling.
    updateBanner(pager, indicator, block);
  }

  /**
   * blockType picks the item style and column count. GRID_BANNER and COMIC use three columns, and all
   * others use COLUMN_SIZE. Clicks are routed by blockType, not by the item style.
   */
  void updateGridBanner(int blockType, LayoutInflater inflater, LinearLayout parent,
      final HotBlock block) {
    updateBlockTitle(inflater, parent, block);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    int padding = mContext.getResources().getDimensionPixelSize(R.dimen.item_margin);
    layoutParams.setMargins(padding, 0, padding, 0);
    View view = inflater.inflate(R.layout.frame_grid_banner, null);
    ButterKnife.bind(view);
    RecyclerView recyclerView = ButterKnife.findById(view,
        R.id.recycler_view);

    // The grid is attached before its adapter is set; its items come from the block's data list.
    parent.addView(view, layoutParams);

    List<Block> list = block.getDataInfo();
    int type;
    int column = COLUMN_SIZE;
    switch (blockType) {
      case HotBlock.Type.GRID_BANNER:
        type = ItemAdapter.Type.BANNER;
        column = 3;
        break;
      case HotBlock.Type.LIVE:
      case HotBlock.Type.CHANNEL:
        type = ItemAdapter.Type.CHANNEL;
        break;
      case HotBlock.Type.VOD:
        type = ItemAdapter.Type.VOD;
        break;
      case HotBlock.Type.TWO_ROW_BANNER_WITH_TITLE:
        type = ItemAdapter.Type.COMIC2;
        break;
      case HotBlock.Type.COMIC:
        type = ItemAdapter.Type.COMIC;
        column = 3;
        break;
      default:
        type = ItemAdapter.Type.BANNER;
        break;
    }
    GridItemDecoration gridDecoration = new GridItemDecoration(
        mContext.getResources().getDimensionPixelSize(R.dimen.item_margin), column);
    recyclerView.setLayoutManager(new GridLayoutManager(mContext, column));
    recyclerView.setHasFixedSize(true);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.removeItemDecoration(gridDecoration);
    recyclerView.addItemDecoration(gridDecoration);

    ItemAdapter adapter =
        new ItemAdapter(type, list, new ItemAdapter.OnItemClickListener() {
          @Override public void onItemClick(Parcelable item) {
            if (item instanceof Block) {
              Block info = (Block) item;
              // blockType is passed as captured, so LIVE and CHANNEL blocks share channel item
              // style but still open different screens.
              processBlock(blockType, info);
            }
          }
        });

    recyclerView.setAdapter(adapter);
  }

  /**
   * A horizontal strip whose height is 2/7 of the screen width; a width of 1080 gives 308.
   */
  void updateWideBanner(Point screenSize, LayoutInflater inflater, LinearLayout parent,
      HotBlock block) {
    updateBlockTitle(inflater, parent, block);

    LinearLayout.LayoutParams wideBannerParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            (int) (screenSize.x / 7.0 * 2.0));
    int padding = mContext.getResources().getDimensionPixelSize(R.dimen.item_margin);
    wideBannerParams.setMargins(padding, 0, padding, 0);

    View view = inflater.inflate(R.layout.frame_wide_banner, null);
    ButterKnife.bind(view);
    LinearLayout banner =
        ButterKnife.findById(view, R.id.banner_container);
    parent.addView(view, wideBannerParams);
    updateWideBanner(screenSize, banner, block);
  }

  /**
   * Adds one image per item. All images share one params object, 7/10 of the screen width (756 for
   * 1080) with banner_margin on the right, so two images are already wider than the screen.
   */
  void updateWideBanner(Point screenSize, LinearLayout layout, final HotBlock block) {
    LinearLayout.LayoutParams wideBannersParams =
        new LinearLayout.LayoutParams((int) (screenSize.x / 10.0 * 7.0), LinearLayout.LayoutParams.MATCH_PARENT);
    wideBannersParams.rightMargin =
        mContext.getResources().getDimensionPixelSize(R.dimen.banner_margin);

    for (final Block blockDataInfo : block.getDataInfo()) {
      ImageView image = new ImageView(mContext);
      image.setAdjustViewBounds(true);
      // CENTER scaling shows the image at its own size without stretching it to the 756 px slot.
      image.setScaleType(ImageView.ScaleType.CENTER);
      image.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          processBlock(block.getType(), blockDataInfo);
        }
      });
      if (!TextUtils.isEmpty(blockDataInfo.getImagePath())) {
        Picasso.with(mContext).load(blockDataInfo.getImagePath()).into(image);
      } else {
        image.setImageDrawable(new ColorDrawable(Color.parseColor("#eeeeee")));
      }
      layout.addView(image, wideBannersParams);
    }
  }

  /**
   * With no items, the pager and indicator are hidden and no adapter is set. One item shows the
   * pager without an indicator and with auto-scroll stopped. Two or more show both and start
   * auto-scroll.
   */
  void updateBanner(AutoScrollViewPager viewPager, PageIndicatorView indicator,
      final HotBlock block) {
    final List<Block> blocks = block.getDataInfo();

    viewPager.setInterval(UPDATE_INTERVAL);
    viewPager.setVisibility(blocks != null && blocks.size() > 0 ? View.VISIBLE : View.GONE);
    // The indicator is linked to the pager before its count is set from the list below.
    indicator.setViewPager(viewPager);
    indicator.setVisibility(blocks != null && blocks.size() > 1 ? View.VISIBLE : View.GONE);

    if (blocks != null && blocks.size() > 0) {
      indicator.setCount(blocks.size());
      BannerAdapter adapter = new BannerAdapter(mContext, blocks, new BannerAdapter.OnBannerClickListener() {
        @Override public void onItemClick(Block blockData) {
          processBlock(block.getType(), blockData);
        }
      });
      viewPager.setAdapter(adapter);
      if (blocks.size() > 1) {
        viewPager.startAutoScroll();
      } else {
        viewPager.stopAutoScroll();
      }
    }
  }

  /**
   * When the block type is in HotBlock.BANNERS, the item's banner action picks the target: 1 opens
   * a channel, 3 opens a link, 4 opens a VOD detail, and others do nothing. Any other block type
   * is routed by the type itself, and unlisted types do nothing. The item's source is always the
   * id passed on.
   */
  void processBlock(int blockType, Block blockDataInfo) {
    boolean isBanner = HotBlock.BANNERS.contains(blockType);
    Logger.d("blockDataInfo = " + blockDataInfo.toString());
    Logger.d("Banner Action = " + blockDataInfo.getBannerAction());
    if (isBanner) {
      switch (blockDataInfo.getBannerAction()) {
        case 1:
          IntentBuilder.showChannel(mContext, blockDataInfo.getSource());
          break;
        case 3:
          // An empty source skips both the analytics calls and the link, so a tap does nothing.
          if (!TextUtils.isEmpty(blockDataInfo.getSource())) {
            // The item name is built into the screen name, so each banner is reported as its own
            // screen.
            AnalyticsHelper.sendScreenView("TabPage.Home (" + blockDataInfo.getName() + ")");
            AnalyticsHelper.sendEvent("TabPage.Home (" + blockDataInfo.getName() + ")",
                "TabPage.Home (" + blockDataInfo.getName() + ")",
                mContext.getResources().getString(R.string.ga_goto), blockDataInfo.getSource(), 0L);
            IntentBuilder.openLink(mContext, blockDataInfo.getSource());
          }
          break;
        case 4:
          IntentBuilder.showVodDetail(mContext, blockDataInfo.getSource());
          break;
      }
    } else {
      switch (blockType) {
        case HotBlock.Type.LIVE:
          IntentBuilder.showLive(mContext, blockDataInfo.getSource());
          break;
        case HotBlock.Type.VOD:
          IntentBuilder.showVodDetail(mContext, blockDataInfo.getSource());
          break;
        case HotBlock.Type.CHANNEL:
          IntentBuilder.showChannel(mContext, blockDataInfo.getSource());
          break;
        case HotBlock.Type.COMIC:
          IntentBuilder.showComic(mContext);
          break;
      }
    }
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    // Removes the view that instantiateItem returned, since the page view itself serves as the
    // page key.
    container.removeView((View) object);
  }

  /**
   * Builds a custom tab label for a sub-menu. It is inflated without a parent and not attached, so
   * the caller must add it, for example as a TabLayout custom view.
   */
  public View getTabView(SubMenu menu) {
    LayoutInflater inflater = LayoutInflater.from(mContext);
    View view = inflater.inflate(R.layout.tab_with_divider, null);
    TextView title = view.findViewById(R.id.text);
    title.setText(menu.getTitle());
    return view;
  }

  // Forces every page to be rebuilt on notifyDataSetChanged()
  @Override
  public int getItemPosition(@NonNull Object object) {
    return POSITION_NONE;
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    // Identity match, because instantiateItem returns the page view itself as the key.
    return view == object;
  }
}
