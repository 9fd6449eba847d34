/*
 * Shows a staggered grid of charging-show styles, optionally led by a permission prompt row. The
 * constructor builds the item list: a ChargingShowPermissionBean first when ChargingShowTracker
 * reports no permission, then the styles from ChargingShowData. Each row's itemType is its view
 * type: 2 gets the permission layout and PermissionViewHolder, and any other value gets the image
 * layout and ImageViewHolder. The list is shared by binding, click handlers and refreshPermission.
 * Row offsets depend on whether the header is present, so changes to the list should go through
 * addItem and removeItem, which also notify the RecyclerView.
 */
package com.home.screen.live.HD.wallpaper;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.acb.libchargingshow.activity.ChargingShowPermissionActivity;
import com.acb.libchargingshow.activity.ChargingShowPreviewActivity;
import com.acb.libchargingshow.adapter.ChargingShowImageBean;
import com.acb.libchargingshow.adapter.ChargingShowPermissionBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;

public class ChargingShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Placeholder colours for images still loading, chosen by adapter position modulo the array
     * length.
     */
    private static String[] colorPalette = new String[] { "#ff9af6e1", "#fffae997", "#ffa4ffb1", "#ffffb7a4", "#ffa4efff", "#ffa4c0ff" };

    private ArrayList<ChargingShowItem> items = new ArrayList<>();

    /**
     * Created on the first bind and then reused by every row, so all rows share one rounded-corner
     * outline.
     */
    private ViewOutlineProvider outlineProvider;

    /**
     * The show events are logged only when the permission row is actually added, once per adapter
     * instance.
     */
    public ChargingShowAdapter() {
        super();
        if (!ChargingShowTracker.getInstance().hasPermission()) {
            ChargingShowTracker.getInstance().logEvent("ChargingShow_HomePage_Permission_Show");
            ChargingShowTracker.getInstance().logEventValues(new String[]{"HomePage_Permission", "Show"});
            items.add(new ChargingShowPermissionBean());
        }
        items.addAll(ChargingShowData.getStyles());
    }

    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder;
        // Type 2 is the permission row; every other type falls through to the image layout, so a
        // new type needs its own branch here.
        if (type == 2) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(ChargingShowR.layout.charging_get_permission_request_layout, null);
            view.setTag(Integer.valueOf(2));
            holder = new PermissionViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(ChargingShowR.layout.charging_show_item_layout, null);
            view.setTag(Integer.valueOf(1));
            holder = new ImageViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's current adapter position instead of the position argument, and
        // captures it for the click listeners below.
        final int pos = holder.getAdapterPosition();

        if (getItemViewType(pos) == 2) {
            // Full span makes the permission row stretch across every column of the staggered grid
            // instead of filling a single cell.
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setFullSpan(true);
            holder.itemView.setLayoutParams(params);
            holder.itemView.setOnClickListener(v -> {
                ChargingShowTracker.getInstance().logEvent("ChargingShow_HomePage_Permission_Click");
                ChargingShowTracker.getInstance().logEventValues(new String[]{"HomePage_Permission", "Click"});
                ChargingShowPermissionActivity.start(v.getContext(), "homepage");
            });

        } else {
            // Only ChargingShowImageBean items get an image, click handler and flags; any other
            // item type in this branch keeps whatever the recycled view last showed.
            ChargingShowItem item = items.get(pos);
            if (item instanceof ChargingShowImageBean) {
                final ChargingShowImageBean bean = (ChargingShowImageBean) item;
                // Animated styles are decoded as GIF drawables. Static ones are loaded as bitmaps
                // with Glide's automatic disk caching.
                if (bean.isAnimated()) {
                    Glide.with(holder.itemView.getContext())
                            .as(GifDrawable.class)
                            .apply(new RequestOptions()
                                    .centerCrop()
                                    .placeholder(getPlaceholder(pos)))
                            .load(bean.imageUrl)
                            .into(((ImageViewHolder)holder).image);
                } else {
                    Glide.with(holder.itemView.getContext())
                            .asBitmap()
                            .apply(new RequestOptions()
                                    .centerCrop()
                                    .placeholder(getPlaceholder(pos))
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                            .load(bean.imageUrl)
                            .into(((ImageViewHolder)holder).image);
                }

                // The preview receives only the items whose itemType is 1, and the index is
                // shifted by the header count. For example, with the permission row present, a tap
                // on position 3 opens preview index 2. This lines up only while type-1 items
                // follow the header in an unbroken run.
                holder.itemView.setOnClickListener(v -> {
                    ArrayList<ChargingShowImageBean> beans = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        ChargingShowItem it = items.get(i);
                        if (it.itemType == 1) {
                            beans.add((ChargingShowImageBean) it);
                        }
                    }

                    ChargingShowPreviewActivity.start(v.getContext(), beans, pos - getHeaderCount());
                });

                ((ImageViewHolder) holder).setCurrent(ChargingShowTracker.getInstance().isCurrentStyle(bean.id));

                // The first three style rows after the header get the hot1, hot2 and hot3 badges.
                // Every other row hides the badge explicitly, because recycled holders may still
                // show one.
                if (pos == getHeaderCount() + 0) {
                    ((ImageViewHolder) holder).hotFlag.setVisibility(View.VISIBLE);
                    ((ImageViewHolder) holder).hotFlag.setImageResource(ChargingShowR.drawable.acb_charging_show_hot1);
                } else if (pos == getHeaderCount() + 1) {
                    ((ImageViewHolder) holder).hotFlag.setVisibility(View.VISIBLE);
                    ((ImageViewHolder) holder).hotFlag.setImageResource(ChargingShowR.drawable.acb_charging_show_hot2);
                } else if (pos == getHeaderCount() + 2) {
                    ((ImageViewHolder) holder).hotFlag.setVisibility(View.VISIBLE);
                    ((ImageViewHolder) holder).hotFlag.setImageResource(ChargingShowR.drawable.acb_charging_show_hot3);
                } else {
                    ((ImageViewHolder) holder).hotFlag.setVisibility(View.GONE);
                }
            }
        }

        // setClipToOutline and ViewOutlineProvider exist only from Lollipop on. Older devices get
        // square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.itemView.setClipToOutline(true);
            if (outlineProvider == null) {
                outlineProvider = new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // Corners are rounded by 8 dp, and the outline is recomputed from the
                        // view's current width and height.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtils.dpToPx(8.0f));
                    }
                };
            }

            holder.itemView.setOutlineProvider(outlineProvider);
        }
    }

    // 1 when the permission item is shown as the first item, else 0
    private int getHeaderCount() {
        // Looks only at the item at index 0.
        return getItemViewType(0) == 2 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ChargingShowItem item = items.get(position);
        return item.itemType;
    }

    /**
     * Brings the header row in line with the current permission state. It removes the header once
     * permission is granted and adds it back when permission is lost. If the header already
     * matches the state, nothing changes.
     */
    public void refreshPermission() {
        if (items.isEmpty()) {
            return;
        }

        boolean permission = ChargingShowTracker.getInstance().hasPermission();
        boolean isPermissionItem = items.get(0) instanceof ChargingShowPermissionBean;
        if (permission && isPermissionItem) {
            removeItem(0);
        } else if (!permission && !isPermissionItem) {
            addItem(0, new ChargingShowPermissionBean());
        }
    }

    public void addItem(int position, ChargingShowItem item) {
        items.add(position, item);
        notifyItemInserted(position);
        // Rows from the inserted one on are rebound, as in removeItem.
        notifyItemRangeChanged(position, items.size() - position);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
    }

    /**
     * For example, position 7 with six colours uses index 1. A new ColorDrawable is built on every
     * call.
     */
    private Drawable getPlaceholder(int position) {
        return new ColorDrawable(Color.parseColor(colorPalette[position % colorPalette.length]));
    }

    /**
     * Holds the style image, the current-style flag views and the hot badge of one grid cell.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private View currentFlagBg;
        private View currentFlagIcon;
        private ImageView hotFlag;

        ImageViewHolder(final View itemView) {
            super(itemView);
            image = itemView.findViewById(ChargingShowR.id.image_view);
            currentFlagBg = itemView.findViewById(ChargingShowR.id.current_flag_bg);
            currentFlagIcon = itemView.findViewById(ChargingShowR.id.current_flag_icon);
            hotFlag = itemView.findViewById(ChargingShowR.id.hot_flag);
        }

        /**
         * Shows the badge background and icon together, and hides both together.
         */
        private void setCurrent(boolean current) {
            if (current) {
                currentFlagBg.setVisibility(View.VISIBLE);
                currentFlagIcon.setVisibility(View.VISIBLE);
            } else {
                currentFlagBg.setVisibility(View.GONE);
                currentFlagIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The permission row needs no view references; its click handler is attached in
     * onBindViewHolder.
     */
    class PermissionViewHolder extends RecyclerView.ViewHolder {
        PermissionViewHolder(final View itemView) {
            super(itemView);
        }
    }
}
