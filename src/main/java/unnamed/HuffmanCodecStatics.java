/*
 * Two static helpers. clearAllCaches empties the client's definition, model, tile and script
 * caches, then unloads each archive holder that is set. resolveRequest turns a sprite request into
 * a packed coordinate through the request's provider. clearAllCaches runs its steps in a fixed
 * order inside one try block, so a failure at any step leaves every later step undone. Its guard
 * argument gates only the archive and instance steps; the plain cache clears run regardless of its
 * value.
 */
package unnamed;

/**
 * Scattered statics the first commit kept in HuffmanCodec that serve other jobs: clearing every
 * cache on a client reset and a resource request. Moved here unchanged so the codec comes into the
 * build with its own job; this file joins the build with those jobs. (writeKeyBytes, the 24 login
 * key bytes, is back in HuffmanCodec.)
 */
public class HuffmanCodecStatics {

	 /**
	  * The guard argument must be -1845536787 whenever one of the checked archives or instances is
	  * non-null. Otherwise the call throws IllegalStateException, except at IndexRegistry, where
	  * it returns and skips every unload after that point. All caches above the first guarded
	  * block are cleared before any guard check runs.
	  */
	 static final void clearAllCaches(int guard) {
	        // The try covers the guard checks too. Each IllegalStateException thrown below is a
	        // RuntimeException, so it is caught at the end and leaves wrapped by
	        // ErrorWrapper.wrap, not as itself.
	        try {
	            // The plain LruCache clears and the other classes' clear, flush and reset calls
	            // need no guard. Each passes the fixed value its callee takes, and they run in
	            // this order on every call, whatever guard is.
	            LruCache.clear(Sleeper.cache);
	            LruCache.clear(DefinitionCacheHolder.cache);
	            ClientNpc.flushCache((byte) -10);
	            Separator.clearCache(1757489082);
	            LruCache.clear(ConfigDefinition.cache);
	            ScriptLookup.clear(1666863263);
	            LruCache.clear(HslColor.cache);
	            LruCache.clear(MathUtil.cache);
	            LruCache.clear(NpcTypeLoader.typeCache);
	            LruCache.clear(NpcTypeLoader.variantCache);
	            LruCache.clear(ObjectDefinition.objectCache);
	            LruCache.clear(ObjectDefinition.modelCache);
	            LruCache.clear(ObjectDefinition.itemCache);
	            TransientCache.clear(2109851870);
	            LruCache.clear(Model.cache);
	            // Helper calls such as PoolFlusher.flush and TransientCache.clear sit among the
	            // LruCache clears. Their place in the sequence decides what a failure midway
	            // leaves cleared.
	            PoolFlusher.flush(-1853234981);
	            LruCache.clear(RegionTile.tileCache);
	            LruCache.clear(RegionTile.overlayCache);
	            LruCache.clear(RegionTile.underlayCache);
	            LruCache.clear(RegionTile.shapeCache);
	            LruCache.clear(IconAlignment.cache);
	            LruCache.clear(TypeCacheHolder.cache);
	            LruCache.clear(ByteReader.readerCache);
	            LruCache.clear(ByteReader.chunkCache);
	            RecordCache.clearAll(-1289232933);
	            LruCache.clear(LookupCacheHolder.cache);
	            ItemActionListener.releaseSlots(-260386956);
	            PlacedObject.flushCaches(-2019166441);
	            LruCache.clear(ParamDef.cache);
	            ReflectionCache.reset(-1296580033);
	            // From here on, a holder that is null is skipped without looking at guard, so a
	            // wrong guard fails only when the holder it guards is set. Example: with guard 0
	            // and only MathUtil.archiveCache set, every clear above runs, then that block
	            // throws.
	            if (null != Actor.archiveCache) {
	                if (guard != -1845536787) {
	                    throw new IllegalStateException();
	                }
	                ArchiveCache.clearCache(Actor.archiveCache, (byte) -40);
	            }
	            if (null != MathUtil.archiveCache) {
	                if (guard != -1845536787) {
	                    throw new IllegalStateException();
	                }
	                ArchiveCache.clearCache(MathUtil.archiveCache, (byte) 49);
	            }
	            // These clears sit between guarded blocks. With a wrong guard they run only if
	            // Actor.archiveCache and MathUtil.archiveCache were both null.
	            LruCache.clear(DataCacheHolder.cache);
	            BufferPool.release((byte) 0);
	            ResourcePool.clear(-1096972590);
	            LruCache.clear(Decompressor.cache);
	            StateCache.reset(-1227939366);
	            LruCache.clear(FloorLoader.cache);
	            LruCache.clear(TableCacheHolder.cache);
	            NpcTypeLoader.clearCaches(-1323853945);
	            LruCache.clear(ShapeCacheHolder.cache);
	            LruCache.clear(client.widgetCache);
	            LruCache.clear(client.scriptCache);
	            CacheSweeper.sweep((byte) 82);
	            // This method resets Diagnostics.instance but never clears the field.
	            if (null != Diagnostics.instance) {
	                if (guard != -1845536787) {
	                    throw new IllegalStateException();
	                }
	                Diagnostics.instance.reset(-1246078106);
	            }
	            // The cast throws ClassCastException if current is not a ReleasableResource. The
	            // catch below wraps it like any other runtime failure.
	            if (null != Trig.registry.current) {
	                ((ReleasableResource) Trig.registry.current).release(893202348);
	            }
	            // These two steps are unguarded. With a wrong guard they run only when every
	            // guarded holder above was null.
	            LruCache.clear(ScriptContext.cache);
	            client.cacheManager.clear(-314645414);
	            // From ArchiveRegistry on, the steps unload whole archives through Archive.unload
	            // instead of clearing caches.
	            if (ArchiveRegistry.archive != null) {
	                if (guard != -1845536787) {
	                    throw new IllegalStateException();
	                }
	                Archive.unload(ArchiveRegistry.archive, 1727563416);
	            }
	            // Returning from inside the try raises nothing, so the caller cannot tell this
	            // early exit from a full run. The unguarded unloads below, such as
	            // Counter.primaryArchive, are skipped along with the rest.
	            if (null != IndexRegistry.archive) {
	                if (guard != -1845536787) {
	                    return;
	                }
	                Archive.unload(IndexRegistry.archive, 1366137546);
	            }
	            // Counter.primaryArchive, NpcHolder.archive, ResourceRegistry.archive and
	            // FrameSetCache.archive are unloaded without any guard check. Once execution gets
	            // this far, each of them is unloaded whenever it is set.
	            if (null != Counter.primaryArchive) {
	                Archive.unload(Counter.primaryArchive, 379097898);
	            }
	            // Each Archive.unload passes its own fixed value. The archives are unloaded one by
	            // one in this order, and a throw from one leaves the ones after it loaded.
	            if (ArchiveIndex.archive != null) {
	                if (guard != -1845536787) {
	                    throw new IllegalStateException();
	                }
	                Archive.unload(ArchiveIndex.archive, 595961564);
	            }
	            if (null != Cache.archive) {
	                if (guard != -1845536787) {
	                    throw new IllegalStateException();
	                }
	                Archive.unload(Cache.archive, 780506592);
	            }
	            if (null != ResourceLoader.archive) {
	                if (guard != -1845536787) {
	                    throw new IllegalStateException();
	                }
	                Archive.unload(ResourceLoader.archive, 1378280806);
	            }
	            if (null != TableCacheHolder.archive) {
	                if (guard != -1845536787) {
	                    throw new IllegalStateException();
	                }
	                Archive.unload(TableCacheHolder.archive, 172431255);
	            }
	            if (null != StoreRegistry.archive) {
	                if (guard != -1845536787) {
	                    throw new IllegalStateException();
	                }
	                Archive.unload(StoreRegistry.archive, 1018003391);
	            }
	            if (NpcHolder.archive != null) {
	                Archive.unload(NpcHolder.archive, -39314413);
	            }
	            if (null != MouseHandler.defaultFont) {
	                if (guard != -1845536787) {
	                    throw new IllegalStateException();
	                }
	                Archive.unload(MouseHandler.defaultFont, 1132205002);
	            }
	            if (AnimatedGraphicsObject.objectCache != null) {
	                if (guard != -1845536787) {
	                    throw new IllegalStateException();
	                }
	                Archive.unload(AnimatedGraphicsObject.objectCache, 645056144);
	            }
	            if (null != Counter.secondaryArchive) {
	                if (guard != -1845536787) {
	                    throw new IllegalStateException();
	                }
	                Archive.unload(Counter.secondaryArchive, 1955690006);
	            }
	            if (GroupRegistry.archive != null) {
	                if (guard != -1845536787) {
	                    throw new IllegalStateException();
	                }
	                Archive.unload(GroupRegistry.archive, 887565981);
	            }
	            if (PackRegistry.archive != null) {
	                if (guard != -1845536787) {
	                    throw new IllegalStateException();
	                }
	                Archive.unload(PackRegistry.archive, 1877996498);
	            }
	            if (null != CacheConstants.archive) {
	                if (guard != -1845536787) {
	                    throw new IllegalStateException();
	                }
	                Archive.unload(CacheConstants.archive, 754533602);
	            }
	            if (null != ResourceRegistry.archive) {
	                Archive.unload(ResourceRegistry.archive, 936776820);
	            }
	            if (DisplayMode.archive != null) {
	                if (guard != -1845536787) {
	                    throw new IllegalStateException();
	                }
	                Archive.unload(DisplayMode.archive, 1219280893);
	            }
	            if (Archive.defaultArchive != null) {
	                if (guard != -1845536787) {
	                    throw new IllegalStateException();
	                }
	                Archive.unload(Archive.defaultArchive, 1692913990);
	            }
	            if (null != ModelLoaderConfig.archive) {
	                if (guard != -1845536787) {
	                    throw new IllegalStateException();
	                }
	                Archive.unload(ModelLoaderConfig.archive, 1547373234);
	            }
	            if (BundleRegistry.archive != null) {
	                if (guard != -1845536787) {
	                    throw new IllegalStateException();
	                }
	                Archive.unload(BundleRegistry.archive, 744713928);
	            }
	            if (null != ValueComparator.sortCache) {
	                if (guard != -1845536787) {
	                    throw new IllegalStateException();
	                }
	                Archive.unload(ValueComparator.sortCache, -22330040);
	            }
	            // The last step; reaching it means every step of the sequence ran.
	            if (FrameSetCache.archive != null) {
	                Archive.unload(FrameSetCache.archive, 1711202731);
	            }

	        } catch (RuntimeException runtimeexception) {
	            // Any runtime failure in the sequence stops the remaining clears and is rethrown
	            // wrapped. Work already done is not undone.
	            throw ErrorWrapper.wrap(runtimeexception, "nw.ii(" + ')');
	        }
	    }

	/**
	 * A request with no provider gives null. Otherwise the provider resolves the request's group
	 * id and file id into the result.
	 */
	public static PackedCoord resolveRequest(SpriteLoader2 request) {
        if (request == null) {
            return request.createDefault();
        } else if (null == request.provider) {
            return null;
        } else {
            return request.provider.resolve(SpriteLoader2.getGroupId(request, 1352655451), request.getFileId((byte) -4), -252372749);
        }
    }
}
