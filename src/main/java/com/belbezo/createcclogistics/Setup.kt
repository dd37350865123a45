/*
 * Logs a message once, when the Setup object is first accessed.
 */
package com.belbezo.createcclogistics

object Setup {

    init {
        LogisticsMod.LOGGER.info("Setup initializing")
    }
}
