// Stand-in for androidx.concurrent:concurrent-futures (not served here): the resolver type only.
package androidx.concurrent.futures

class CallbackToFutureAdapter {
    interface Resolver<T>
}
