/*
 * Chains RxJava Function values of one type: each one's output feeds the next, in list order, and
 * the last result is returned. An empty list returns the input unchanged.
 */
package com.fenbevex.newsapps.utils

import io.reactivex.functions.Function

class CompositeFunction<T: Any>(private val functionList: List<Function<T, T>> = mutableListOf()): Function<T, T> {
    @Throws(Exception::class)
    override fun apply(t: T): T {
        var temp = t
        functionList.forEach {
            val start = System.currentTimeMillis()
            val name = it.toString()
            // If a step throws, the exception propagates and no later step runs.
            temp = it.apply(temp)
            val seconds = (System.currentTimeMillis() - start) / 1000
        }
        return temp
    }

    val TAG = CompositeFunction::class.java.simpleName

}
