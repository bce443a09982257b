// A stand-in for media3's DatabaseIOException (an AAR no registry here serves): the member the app
// calls, an IOException with a message.
package androidx.media3.database

import java.io.IOException

class DatabaseIOException(message: String) : IOException(message)
