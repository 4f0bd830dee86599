// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout: the served 2.x kernel layout under the 1.x name and listeners.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    static {
        // 1.x came with a default header and footer; the kernel refreshes and loads only with one.
        setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                // The default header here is one line of state text, not the animated
                // BezierRadarHeader that 1.x shows when no header is set.
                return new StateText(context);
            }
        });
        setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                // Likewise the default footer is this text, where 1.x falls back to
                // BallPulseFooter.
                return new StateText(context);
            }
        });
    }

    /**
     * Only the two-argument constructor used when inflating from XML exists here; 1.x also offers
     * SmartRefreshLayout(Context).
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(final OnLoadMoreListener listener) {
        super.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.onLoadMore(SmartRefreshLayout.this);
            }
        });
        return this;
    }

    /** Header or footer: one line of text telling the refresh or load state. */
    private static class StateText extends SimpleComponent implements RefreshHeader, RefreshFooter {

        private final TextView mText;

        StateText(Context context) {
            super(context, null, 0);
            mSpinnerStyle = SpinnerStyle.Translate;
            mText = new TextView(context);
            mText.setGravity(Gravity.CENTER);
            mText.setPadding(0, 40, 0, 40);
            addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout layout, RefreshState oldState, RefreshState newState) {
            switch (newState) {
                case PullDownToRefresh:
                    mText.setText("下拉刷新");
                    break;
                case ReleaseToRefresh:
                    mText.setText("释放立即刷新");
                    break;
                case RefreshReleased:
                case Refreshing:
                    mText.setText("正在刷新...");
                    break;
                case PullUpToLoad:
                    mText.setText("上拉加载更多");
                    break;
                case ReleaseToLoad:
                    mText.setText("释放立即加载");
                    break;
                case LoadReleased:
                case Loading:
                    mText.setText("正在加载...");
                    break;
                default:
                    break;
            }
        }
    }
}
