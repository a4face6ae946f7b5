package sybase.mlprofiler;

import java.util.Locale;

/**
 * The script events, in the order of their ids from 0.
 */
enum ColumnData
{
    BEGIN_CONNECTION,
    AUTHENTICATE_USER,
    BEGIN_SYNCHRONIZATION,
    BEGIN_UPLOAD,
    UPLOAD_INSERT,
    UPLOAD_UPDATE,
    UPLOAD_DELETE,
    UPLOAD_FETCH,
    END_UPLOAD,
    PREPARE_FOR_DOWNLOAD,
    BEGIN_DOWNLOAD,
    DOWNLOAD_CURSOR,
    DOWNLOAD_DELETE_CURSOR,
    END_DOWNLOAD,
    END_SYNCHRONIZATION,
    END_CONNECTION;

    /**
     * The id is the constant's position, so reordering or inserting constants shifts every
     * mapping; -1, -2 and ids above 15 throw ArrayIndexOutOfBoundsException.
     */
    static ColumnData fromEventId(int id)
    {
        return values()[id];
    }

    /**
     * The event's script name, for example "upload_insert".
     */
    String getName()
    {
        // Locale.ENGLISH keeps the lowercase form the same under any default locale.
        return name().toLowerCase(Locale.ENGLISH);
    }
}
