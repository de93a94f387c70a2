#!/bin/sh
# Starts the batch tool that updates the packages from the admin schema; build first with: mvn -B verify
HOME_DIR=$(cd "$(dirname "$0")/.." && pwd)
exec java -cp "$HOME_DIR/target/classes:$HOME_DIR/target/lib/*" com.lanvebex.DictionaryAuthor_itfs.UpdatePackagesFromAdmin "$@"
