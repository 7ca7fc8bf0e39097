#!/bin/sh
# Rebuilds the database assets from the SQL beside them (needs sqlite3 and zip):
#   sh src/main/assets/databases/build.sh
# QuranDB.zip holds QuranDB.db for the legacy MainDBHelper (SQLiteAssetHelper reads databases/QuranDB.zip).
set -e
cd "$(dirname "$0")"
for db in QuranDB sirat_ul_jinan; do
  rm -f "$db.db"
  sqlite3 -bail "$db.db" < "$db.sql"
done
rm -f QuranDB.zip
zip -q -X QuranDB.zip QuranDB.db
