package com.fenbevex.newsapps.utils;

/**
 * Use this as a stub exception to give RxJava2 a breadcrumb showing you where this exception happened.
 * If your exception occurred in an anonymous class it can be very hard to diagnose without this breadcrumb.
 */
class BreadcrumbException extends Exception {
}
