/*
 * Supplies SQL text to Room's SharedSQLiteStatement by opcode, so one class covers the shared
 * updates and deletes on the shields and vault tables. An owning DAO builds one instance per
 * opcode, and tasks acquire, bind, run and release it. SharedSQLiteStatement calls createQuery
 * when it needs to compile the statement. Because opcode is final, a given instance yields the
 * same SQL every time.
 */
package app.shield;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class VaultSqlStatement extends SharedSQLiteStatement {
    public final int opcode;

    public VaultSqlStatement(RoomDatabase database, int opcode) {
        super(database);
        this.opcode = opcode;
    }

    @Override
    public final String createQuery() {
        // Opcodes 0 to 16 each have their own SQL. Every other value, not only 17, yields the
        // shieldId reassignment, so an unknown opcode never throws here.
        switch (opcode) {
            case 0:
                return "UPDATE shields SET gameTimeStoppedAtMillis = ? WHERE id = ?";
            case 1:
                return "UPDATE shields SET name = ?, aliasesJson = ? WHERE id = ?";
            case 2:
                return "UPDATE shields SET aliasesJson = ? WHERE id = ?";
            case 3:
                return "DELETE FROM shields WHERE id = ?";
            case 4:
                return "UPDATE shields SET armed = ?, armedAtMillis = ? WHERE id = ?";
            case 5:
                return "UPDATE shields SET armed = 0, armedAtMillis = NULL WHERE armed = 1";
            case 6:
                // Changes a row only while it is still armed with the bound armedAtMillis, so a
                // disarm computed against an earlier arming affects zero rows.
                return "UPDATE shields SET armed = 0, armedAtMillis = NULL WHERE id = ? AND armed = 1 AND armedAtMillis = ?";
            case 7:
                return "UPDATE shields SET maskedAlerts = ? WHERE id = ?";
            case 8:
                return "UPDATE shields SET autoDisarmHours = ? WHERE id = ?";
            case 9:
                // The same guard applied to a new armed time: parameter 3 must match the stored
                // armedAtMillis, or no row changes.
                return "UPDATE shields SET armedAtMillis = ? WHERE id = ? AND armed = 1 AND armedAtMillis = ?";
            case 10:
                return "UPDATE vault SET shieldId = ?, sourcePackage = ?, sourceAppLabel = ?, title = ?, text = ?, postedAtMillis = ?, notificationKey = ?, conversation = ?, messageCount = ?, isConversation = ?, isImportantConversation = ?, sourceCategory = ?, hasExactOpen = ?, hasReplyAction = ?, hasMarkUnreadAction = ? WHERE id = ?";
            case 11:
                return "UPDATE vault SET revealedAtMillis = ? WHERE id = ?";
            case 12:
                return "DELETE FROM vault WHERE id = ?";
            case 13:
                // Stamps only rows not yet revealed, so rows already revealed keep their first
                // reveal time.
                return "UPDATE vault SET revealedAtMillis = ? WHERE shieldId = ? AND revealedAtMillis IS NULL";
            case 14:
                // Deletes revealed rows whose reveal time is before the bound cutoff. Unrevealed
                // rows, with NULL revealedAtMillis, are always kept; case 15 removes every
                // revealed row regardless of age.
                return "DELETE FROM vault WHERE revealedAtMillis IS NOT NULL AND revealedAtMillis < ?";
            case 15:
                return "DELETE FROM vault WHERE revealedAtMillis IS NOT NULL";
            case 16:
                // Matches by notificationKey and unrevealed state instead of id, and leaves
                // notificationKey out of SET. The fourteen SET values bind first, then the key as
                // parameter 15.
                return "UPDATE vault SET shieldId = ?, sourcePackage = ?, sourceAppLabel = ?, title = ?, text = ?, postedAtMillis = ?, conversation = ?, messageCount = ?, isConversation = ?, isImportantConversation = ?, sourceCategory = ?, hasExactOpen = ?, hasReplyAction = ?, hasMarkUnreadAction = ? WHERE notificationKey = ? AND revealedAtMillis IS NULL";
            default:
                return "UPDATE vault SET shieldId = ? WHERE id = ? AND revealedAtMillis IS NULL";
        }
    }
}
