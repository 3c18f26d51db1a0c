package com.dravotra.sft;

import com.dravotra.sft.db.model.Article;
import com.dravotra.sft.db.model.PlayObject;
import com.dravotra.sft.db.model.Product;
import com.dravotra.sft.db.model.Tag;

import java.util.List;

/**
 * 各种各样的回调结构 <br/>
 * 使用: <br/>
 * SListener.XXX
 */
public interface SListener {

    /**
     * 首页部分的回调 <br/>
     * 使用: <br/>
     * SListener.HomeActivityListener
     */
    public interface HomeActivityListener {

        /** 设置分类的数据项 */
        void initDefaultCategoryItem();

        /** 设置Pager数据项 */
        void initDefaultPagerItem();

        /** 进行从网络拿数据 */
        void startRequest();

        /** 从缓存拿到数据 */
        List<PlayObject> getCacheDatas(boolean shouldShowDialog);

        /**
         * 刷新Banner item
         * @param banners
         */
        void refreshBannerViews(List<PlayObject> banners);

        /**
         * 刷新分类列表
         * @param categorys
         */
        void refreshCategorys(List<Tag> categorys);

        /**
         * 保存缓存数据列表
         * @param playObjects
         * @param shouldShowDialog
         */
        void saveCacheDatas(List<? extends PlayObject> playObjects, boolean shouldShowDialog);

    }

    /**
     * 文章部分的回调
     */
    public interface HomeArticlesActivityListener {

        /** 设置分类的数据项 */
        void initDefaultCategoryItem();

        /** 设置Pager数据项 */
        void initDefaultPagerItem();

        /** 从缓存拿到数据 */
        List<PlayObject> getCacheDatas(boolean shouldShowDialog);

        /**
         * 刷新Banner item
         * @param banners
         */
        void refreshBannerViews(List<Article> banners);

        /**
         * 刷新分类列表
         * @param categorys
         */
        void refreshCategorys(List<Tag> categorys);

        /**
         * 保存缓存数据列表
         * @param playObjects
         * @param shouldShowDialog
         */
        void saveCacheDatas(List<? extends PlayObject> playObjects, boolean shouldShowDialog);

    }

    /**
     * 收藏部分的回调
     */
    public interface HomeFavoritesActivityListener {

        /**
         * 设置收藏的数据项
         */
        void initDefaultFavorItem();

    }

    /**
     * 文章部分的回调
     */
    public interface ArticlesActivityListener {

        /**
         * 设置数据项
         */
        void initDefaultArticlesItem();

        /**
         * 开始拿数据
         */
        void startArticlesRequest(int start, int direction, String type);

        /**
         * 刷新文章项
         * @param articleItems
         */
        void refreshArticlesListView(List<Article> articleItems);
    }

    /**
     * 商品部分的回调
     */
    public interface ProductsActivityListener {

        /**
         * 设置数据项
         */
        void initDefaultProductsItem();

        /** 进行从网络拿数据 */
        void startProductsRequest();

        /**
         * 刷新商品项
         * @param productItems
         */
        void refreshProductsListView(List<Product> productItems);
    }
}
