@echo off
rem Starts the batch tool that updates the packages from the admin schema; build first with: mvn -B verify
java -cp "%~dp0..\target\classes;%~dp0..\target\lib\*" com.lanvebex.DictionaryAuthor_itfs.UpdatePackagesFromAdmin %*
