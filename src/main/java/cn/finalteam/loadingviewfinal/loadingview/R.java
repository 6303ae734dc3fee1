package cn.finalteam.loadingviewfinal.loadingview;

public final class R {
    private R() {
    }

    public static final class attr {
        /**
         * 模式
         */
        public static final int loadMoreMode = 0x7f03016b;
        /**
         * 自定义加载更多
         */
        public static final int loadMoreView = 0x7f03016c;
        /**
         * 无更多的时候隐藏加载项
         */
        public static final int noLoadMoreHideView = 0x7f030195;

        private attr() {
        }
    }

    public static final class id {

        public static final int click = 0x7f080078;
        public static final int pb_loading = 0x7f080103;
        public static final int scroll = 0x7f08011d;
        public static final int tv_loading_msg = 0x7f08017b;

        private id() {
        }
    }


    public static final class layout {
        public static final int loading_view_final_footer_default = 0x7f0b0032;

        private layout() {
        }
    }


    public static final class string {
        public static final int loading_view_click_loading_more = 0x7f0d0029;
        public static final int loading_view_loading = 0x7f0d002a;
        public static final int loading_view_net_error = 0x7f0d002b;
        public static final int loading_view_no_more = 0x7f0d002c;

        private string() {
        }
    }


    public static final class styleable {
        public static final int[] LoadingViewFinal = {
                0x7f03016b,
                0x7f03016c,
                0x7f030195,
        };

        public static final int LoadingViewFinal_loadMoreMode = 0;
        public static final int LoadingViewFinal_loadMoreView = 1;
        public static final int LoadingViewFinal_noLoadMoreHideView = 2;

        private styleable() {
        }
    }
}
