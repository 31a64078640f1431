// Stand-in for youth Banner 1.4's Banner (the library is not served here): a ViewPager of pages made by the
// image loader, auto-played by a Handler, with a row of dots (id "bannerIndicator") and a click callback.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;
import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final int DEFAULT_DELAY_MS = 2000;
    private static final int DOT_SELECTED = 0xFFFFFFFF;
    private static final int DOT_NORMAL = 0x80FFFFFF;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private final List<View> pages = new ArrayList<>();
    private LinearLayout indicator;
    private ImageLoaderInterface<? extends View> imageLoader;
    private OnBannerListener bannerListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int delayTime = DEFAULT_DELAY_MS;
    private boolean autoPlay = true;
    private boolean started;
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int indicatorGravity = Gravity.CENTER_HORIZONTAL;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int count = pages.size();
            if (count > 1) {
                int next = (pager.getCurrentItem() + 1) % count;
                // Wraps back to page 0 without animation here; the library's banner keeps
                // scrolling forward through a duplicated page at each end.
                pager.setCurrentItem(next, next != 0);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageChangeListener != null) pageChangeListener.onPageScrolled(position, offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                markDot(position);
                if (pageChangeListener != null) pageChangeListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    public Banner setIndicatorGravity(int type) {
        if (type == BannerConfig.LEFT) indicatorGravity = Gravity.START;
        else if (type == BannerConfig.RIGHT) indicatorGravity = Gravity.END;
        else indicatorGravity = Gravity.CENTER_HORIZONTAL;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) images.addAll(imageUrls);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface<? extends View> imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        bannerListener = listener;
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
        return this;
    }

    public Banner start() {
        handler.removeCallbacks(advance);
        pages.clear();
        for (int i = 0; i < images.size(); i++) {
            View page = imageLoader == null ? new ImageView(getContext()) : makePage(imageLoader, images.get(i));
            if (page instanceof ImageView) ((ImageView) page).setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int position = i;
            page.setOnClickListener(v -> {
                if (bannerListener != null) bannerListener.OnBannerClick(position);
            });
            pages.add(page);
        }
        pager.setAdapter(new PageAdapter(new ArrayList<>(pages)));
        buildIndicator();
        markDot(0);
        started = true;
        scheduleAutoPlay();
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(advance);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private <T extends View> View makePage(ImageLoaderInterface<T> loader, Object path) {
        T view = loader.createImageView(getContext());
        loader.displayImage(getContext(), path, view);
        return view;
    }

    private void scheduleAutoPlay() {
        handler.removeCallbacks(advance);
        if (started && autoPlay && pages.size() > 1) handler.postDelayed(advance, delayTime);
    }

    // The dot row carries the id named "bannerIndicator" from the app's resources; a row with that id
    // already inside the banner (from the layout) is used as it is.
    private void buildIndicator() {
        if (indicator == null) {
            int id = getResources().getIdentifier("bannerIndicator", "id", getContext().getPackageName());
            View found = id == 0 ? null : findViewById(id);
            if (found instanceof LinearLayout) {
                indicator = (LinearLayout) found;
            } else {
                indicator = new LinearLayout(getContext());
                indicator.setId(id == 0 ? View.generateViewId() : id);
                indicator.setOrientation(LinearLayout.HORIZONTAL);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM | indicatorGravity);
                params.bottomMargin = dp(10);
                params.leftMargin = dp(10);
                params.rightMargin = dp(10);
                addView(indicator, params);
            }
        } else if (indicator.getLayoutParams() instanceof LayoutParams && indicator.getParent() == this) {
            ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | indicatorGravity;
        }
        indicator.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dp(3));
            shape.setColor(DOT_NORMAL);
            dot.setBackground(shape);
            indicator.addView(dot, params);
        }
        // Any style but NOT_INDICATOR draws dots here; the library shows a page number or title
        // for its other styles.
        indicator.setVisibility(bannerStyle == BannerConfig.NOT_INDICATOR || pages.size() < 2 ? GONE : VISIBLE);
    }

    private void markDot(int position) {
        if (indicator == null) return;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            if (indicator.getChildAt(i).getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) indicator.getChildAt(i).getBackground()).setColor(i == position ? DOT_SELECTED : DOT_NORMAL);
            }
        }
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static final class PageAdapter extends PagerAdapter {
        private final List<View> views;

        PageAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
