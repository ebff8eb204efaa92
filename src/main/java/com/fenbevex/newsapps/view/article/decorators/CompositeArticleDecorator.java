/*
 * Runs a list of decorators as one. Callers register decorators, and each decorate call passes the
 * same fragment and item to every entry in insertion order. A later decorator can therefore
 * overwrite views that an earlier one set.
 */
package com.fenbevex.newsapps.view.article.decorators;

import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.article.ArticleFragment;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class CompositeArticleDecorator implements ArticleFragmentDecorator {

	private List<ArticleFragmentDecorator> decorators;

	public CompositeArticleDecorator() {
		this.decorators = new LinkedList<ArticleFragmentDecorator>();
	}

	public void addDecorators(ArticleFragmentDecorator[] decoratorsArr) {
		// Arrays.asList wraps the array, and addAll copies its entries into the list, so later
		// changes to the array are not seen here.
		List<ArticleFragmentDecorator> decoratorList = Arrays.asList(decoratorsArr);
		this.addDecorators(decoratorList);
	}

	public void addDecorators(List<ArticleFragmentDecorator> decoratorList) {
		this.decorators.addAll(decoratorList);
	}

	public void addDecorator(ArticleFragmentDecorator decorator) {
		this.decorators.add(decorator);
	}

	public void clearDecorators() {
		this.decorators.clear();
	}

	public void removeDecorator(ArticleFragmentDecorator decorator) {
		// If the same decorator was added twice, only its first equal entry is removed.
		this.decorators.remove(decorator);
	}

	@Override
	public void decorateFragmentForItem(ArticleFragment fragment, NewsItem item) {
		// Order matters: entries run in the order they were added.
		for (ArticleFragmentDecorator decorator : decorators) {
			decorator.decorateFragmentForItem(fragment, item);
		}
	}
}
