#!/bin/sh
# Links each app that an R class indexes into target/<package>.ap_ (run by mvn test).
set -e
cd target
aapt2 compile --dir ../src/main/res -o res.zip
aapt2 compile --dir ../src/main/adc.iv/res -o adc.zip
link() {
    aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest ../src/main/$1/AndroidManifest.xml \
        --rename-manifest-package $2 -o $2.ap_ res.zip $3
}
link adc.iv adc.iv.adcintelligenshow adc.zip
link adc.iv adc.iv.adcintelligenshow_grpc adc.zip
link org.qtproject.example org.qtproject.example
link org.qtproject.example org.qtproject.example.ADCIntelligentShow_grpc
