/*
 * An empty abstract base that SectionsTabPresenterImpl extends.
 */
package com.fenbevex.newsapps.view.newstabs.sections;

public abstract class SectionsTabPresenter {
}
