package unnamed;

/**
 * Scattered statics the first commit kept in SpriteLoader (the sound cache) that serve other jobs:
 * releasing an interface's widget flag nodes. Moved here unchanged so the sound cache comes into
 * the build with the audio job; this file joins the build with the widget job.
 */
public class SpriteLoaderStatics {

    /**
     * Unlinks every ObjectInfo in client.objectInfos that carries id in the top 16 bits of its
     * hash. For example, id 5 matches any hash whose top 16 bits are 5. A negative id never
     * matches, because the masked value lies between 0 and 65535. A mode of 4 or above returns
     * before anything is unlinked.
     */
    static void releaseTasks(int id, byte mode) {
        try {
            ObjectInfo task = (ObjectInfo)client.objectInfos.first();

            while (null != task) {
                if (mode >= 4) {
                    return;
                }

                if ((task.hash >> 48 & 65535L) == (long)id) {
                    if (mode >= 4) {
                        return;
                    }

                    task.unlink();
                }

                task = (ObjectInfo)MapElement.next(client.objectInfos);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bn.ok(" + ')');
        }
    }
}
