/*
 * Holds one shared instance of each stock article decorator and builds the default ordered set
 * from them.
 */
package com.fenbevex.newsapps.view.article.decorators;

public class StoryFragmentDecoratorFactory {

    /**
     * Static instances, so every caller of defaultStoryDecorators gets these same objects.
     */
    public static final ArticleFragmentDecorator categoryDecorator = new CategoryStoryDecorator();
    public static final ArticleFragmentDecorator titleDecorator = new TitleDecorator();
    public static final ArticleFragmentDecorator copyrightDecorator = new CopyrightStoryDecorator();
    public static final ArticleFragmentDecorator updateDateDecorator = new UpdateDateStoryDecorator();
    public static final ArticleFragmentDecorator authorDecorator = new AuthorStoryDecorator();

    public static final ArticleFragmentDecorator noAdsDecorator = new NoAdsStoryDecorator();

    /**
     * Returns a new array on each call, so callers can change it without affecting others.
     * noAdsDecorator is not part of the default set.
     */
    public static final ArticleFragmentDecorator[] defaultStoryDecorators() {
        return new ArticleFragmentDecorator[]{categoryDecorator, titleDecorator, updateDateDecorator,
                copyrightDecorator, authorDecorator};
    }

}
