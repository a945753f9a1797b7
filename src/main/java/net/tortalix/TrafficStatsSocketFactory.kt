/*
 * Wraps the platform default SocketFactory so every overload returns a socket tagged for
 * TrafficStats, using the creating thread's id as the thread stats tag.
 */
package net.tortalix

import android.net.TrafficStats
import java.net.InetAddress
import java.net.Socket
import java.net.SocketException
import javax.net.SocketFactory

class TrafficStatsSocketFactory : SocketFactory() {
    /**
     * Taken once at construction; all five overloads delegate to it.
     */
    private val defaultFactory: SocketFactory = getDefault()

    // Tags the thread with its id and the socket for traffic statistics
    @Throws(SocketException::class)
    private fun Socket.tagSocket(): Socket = apply {
        // The Long thread id is narrowed with toInt(), keeping its low 32 bits.
        Thread.currentThread().id.let {
            TrafficStats.setThreadStatsTag(it.toInt())
            // tagSocket applies the thread's current stats tag, so the tag must be set first.
            TrafficStats.tagSocket(this)
        }
    }

    override fun createSocket() = defaultFactory.createSocket().tagSocket()

    override fun createSocket(host: String, port: Int) = defaultFactory
            .createSocket(host, port)
            .tagSocket()

    override fun createSocket(host: String, port: Int,
                              localHost: InetAddress, localPort: Int) = defaultFactory
            .createSocket(host, port, localHost, localPort)
            .tagSocket()

    override fun createSocket(host: InetAddress, port: Int) = defaultFactory
            .createSocket(host, port)
            .tagSocket()

    override fun createSocket(address: InetAddress, port: Int,
                              localAddress: InetAddress, localPort: Int) = defaultFactory
            .createSocket(address, port, localAddress, localPort)
            .tagSocket()
}
