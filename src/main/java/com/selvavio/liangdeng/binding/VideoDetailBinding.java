/*
 * Abstract binding for a video detail layout that takes its buttons, text views, list, images,
 * frames and the AliyunVodPlayerView widget as constructor arguments. Only the binding component,
 * root and local-field count are passed on to ViewDataBinding, and the view arguments are not
 * stored here.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

public abstract class VideoDetailBinding extends ViewDataBinding {

    protected VideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button mCreative
        , LinearLayout mFilterit
        , Button mFinishLesson
        , TextView mFinishTv
        , TextView mInteractionBtn
        , LinearLayout mLesson
        , RecyclerView mRecyclerView
        , ImageView mVideoImage
        , ImageView mVideoMusic
        , FrameLayout mVideoParent
        , FrameLayout mVideoTop
        , AliyunVodPlayerView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
