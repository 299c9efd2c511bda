/*
 * Specializes the generic cache store interface to hold CacheRecord values.
 */
package app.cache

import persistence.CacheStore
import model.CacheRecord

interface CacheEntryStore : CacheStore<CacheRecord>
