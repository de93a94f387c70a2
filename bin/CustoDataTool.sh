#!/bin/sh
# Starts the dictionary import batch tool; build first with: mvn -B verify
HOME_DIR=$(cd "$(dirname "$0")/.." && pwd)
exec java -cp "$HOME_DIR/target/classes:$HOME_DIR/target/lib/*" com.lanvebex.DictionaryAuthor_itfs.CustoDataTool "$@"
