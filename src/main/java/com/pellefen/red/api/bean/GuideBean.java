/*
 * Holds guide content: a title and a list of entries, each pairing an image path with text that
 * may contain line breaks.
 */
package com.pellefen.red.api.bean;

import java.util.List;

public class GuideBean {
    /**
     * content : [{"img":"./data/images/gude/guide1.png","txt":"为了让大家更加方便快速\r\n找到合适约会场所,\r\n企微独创了场景模式\r\n"},{"img":"./data/images/gude/guide2.png","txt":"通过程序设置约会目的,\r\n遇到心仪的TA可以直接点击悸动出发,\r\n特别通勤模式可以找到\r\n和你在同方向上的TA"},{"img":"./data/images/gude/guide3.png","txt":"在聊天中双方都点击对方性感照片\r\n批皮后在手机相册里看清晰原图"}]
     * title : 程序
     */

    public String title;
    public List<ContentListBean> content;

    /**
     * This is an inner, non-static class, so each instance is tied to an enclosing GuideBean.
     */
    public class ContentListBean {
        /**
         * img : ./data/images/gude/guide1.png
         * txt : 为了让大家更加方便快速
         找到合适约会场所,
         企微独创了场景模式

         */

        public String txt;
        public String img;
    }
}
